/*
 * Runs a counter puzzle in which two invisible buttons each step a two-digit counter, and the
 * level passes when both counters show the same value. Each tap adds the next value from that
 * counter's own cycle of steps and then compares the two counters. The inner Digit entity keeps
 * the value, draws it with two tiles from a digit sheet, and restarts at its starting value once
 * the total reaches 100.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage84 extends TopRoom {

	private UnseenButton leftButton, rightButton;
	private StageSprite upper;
	/**
	 * Both counters are children of upper, so hiding upper and the counters together clears the
	 * display on pass.
	 */
	private Digit leftNumber, rightNumber;

	public Stage84(GameScene mainScene) {
		super(mainScene);

	}

	@Override
	protected void initRoom() {
		stageName = "84";
		initSides(165, 77, 256, 512);

		upper = new StageSprite(0, 0, 480, 128, getSkin("stage" + stageName + "/upper.jpg", 512, 256), getDepth());
		attachChild(upper);

		leftButton = new UnseenButton(81, 161, 66, 61, getDepth());
		rightButton = new UnseenButton(330, 161, 66, 61, getDepth());

		attachAndRegisterTouch(leftButton);
		attachAndRegisterTouch(rightButton);

		// Left starts at 0 and right at -1. Five left taps give 0+3+5+7+9+7 = 31. Seven right taps
		// give -1+2+4+6+8+6+4+2 = 31, which passes the level.
		leftNumber = new Digit(145, 81, new int[] { 3, 5, 7, 9, 7, 5 }, 0, getDepth());
		upper.attachChild(leftNumber);

		rightNumber = new Digit(278, 81, new int[] { 2, 4, 6, 8, 6, 4 }, -1, getDepth());
		upper.attachChild(rightNumber);
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			} else if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else {
				if (pSceneTouchEvent.isActionDown()) {
					if (leftButton.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						leftNumber.nextState();
						checkState();
						return true;
					}
					if (rightButton.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						rightNumber.nextState();
						checkState();
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onEnterFrame() {

	}

	private void checkState() {
		// Only checked right after a tap, so the starting values 0 and -1 never pass on their own.
		if (leftNumber.getNumber() == rightNumber.getNumber()) {
			passLevel();
		}
	}

	@Override
	public void passLevel() {
		super.passLevel();
		upper.hide();
		leftNumber.hide();
		rightNumber.hide();
	}

	private class Digit extends Entity {

		private int number;
		/**
		 * The second tile sits at x = width + gutter = 46, relative to the counter's origin.
		 */
		private float gutter = 26, width = 20, height = 28;
		private int index = 0;
		private StageObject firstDigit, secondDigit;
		private int[] order;
		private int defaultNumber;

		public Digit(int x, int y, int[] states, int defaultNumber, int depth) {
			// The position goes through StagePosition, while the two tiles inside use plain
			// offsets relative to this entity.
			super(StagePosition.applyH(x), StagePosition.applyV(y));
			setZIndex(depth);
			TiledTextureRegion skin = getTiledSkin("stage" + stageName + "/digits.png", 128, 128, 4, 3);
			firstDigit = new StageObject(0, 0, width, height, skin, 0, getDepth());
			secondDigit = new StageObject(width + gutter, 0, width, height, skin.deepCopy(), 0, getDepth());
			attachChild(firstDigit);
			attachChild(secondDigit);
			this.order = states;
			this.defaultNumber = defaultNumber;
			setNumber(defaultNumber);
		}

		public int getNumber() {
			return number;
		}

		public void setNumber(int digit) {
			// past two digits the counter starts over
			if (digit >= 100) {
				// Setting index to -1 lets the index++ in nextState bring it to 0, so the step
				// cycle starts again from its first value.
				digit = defaultNumber;
				index = -1;
			}
			number = digit;
			// Only -1 to -9 update the second tile; a value of -10 or less would leave it showing
			// its old tile.
			if (digit < 0) {
				// tile 10 is the minus sign
				firstDigit.setCurrentTileIndex(10);
				digit = Math.abs(digit);
				if (digit < 10) {
					secondDigit.setCurrentTileIndex(digit);
				}
			} else {
				// Values below 10 get a leading zero. Example: 7 shows tiles 0 and 7.
				if (digit >= 10) {
					firstDigit.setCurrentTileIndex(digit / 10);
				} else {
					firstDigit.setCurrentTileIndex(0);
				}
				secondDigit.setCurrentTileIndex(digit % 10);
			}
		}

		public void addNumber(int change) {
			setNumber(number + change);
		}

		public void nextState() {
			// The modulo makes the steps repeat. Example: the seventh right tap uses index 6,
			// which gives order[0] = 2.
			addNumber(order[index % order.length]);
			index++;
		}

		public void hide() {
			firstDigit.hide();
			secondDigit.hide();
		}
	}
}
