/*
 * Runs a room with three baskets, each holding a row of seven apples, and a three-digit lock.
 * Tapping a basket plays a click and sends that basket's apples up and back down in a staggered
 * wave, and the baskets ignore taps while a wave runs. Tapping a digit advances its frame, then
 * compares all three frames with the stored code and passes the level on a full match. initRoom
 * builds and attaches everything before calling the parent's initRoom, and onAreaTouched tries the
 * digits first, then the baskets.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

public class Stage108 extends TopRoom {

	/**
	 * Lock digits from left to right; the digit at index i is compared with code[i].
	 */
	private ArrayList<StageObject> digits;
	/**
	 * Baskets in the same left-to-right order as the apple rows, so a basket's list index picks
	 * its row in apples.
	 */
	private ArrayList<StageSprite> baskets;

	/**
	 * One row of seven sprites per basket; every sprite in a row has the same x and starts at y
	 * 501, so they sit stacked on each other.
	 */
	private StageSprite apples[][];

	/**
	 * Cleared while an apple wave runs; only basket taps check it, and digit taps ignore it.
	 */
	private boolean canTap = true;
	/**
	 * Target frame index for each digit, checked in order by checkCode.
	 */
	private int code[] = { 4, 6, 3 };

	/**
	 * Design-space y values, passed through StagePosition.applyV before use: 501 is the resting y
	 * the apples are built at, and 142 is the top of the throw.
	 */
	private float startApplesY = 501;
	private float finalApplesY = 142;

	public Stage108(GameScene pParenScene) {
		super(pParenScene);
	}

	@Override
	protected void initRoom() {
		stageName = "108";
		initSides(143, 127, 256, 512);

		TextureRegion bl = getSkin("stage" + stageName + "/blue.png",
				128, 128);
		TextureRegion ch = getSkin("stage" + stageName + "/gold.png",
				128, 128);
		TextureRegion gr = getSkin("stage" + stageName + "/green.png",
				128, 128);
		TextureRegion or = getSkin(
				"stage" + stageName + "/orange.png", 128, 128);
		TextureRegion re = getSkin("stage" + stageName + "/red.png",
				128, 128);
		TextureRegion ro = getSkin("stage" + stageName + "/rose.png",
				128, 128);
		TextureRegion si = getSkin(
				"stage" + stageName + "/silver.png", 128, 128);
		TextureRegion vi = getSkin("stage" + stageName
				+ "/violette.png", 128, 128);
		TextureRegion ye = getSkin(
				"stage" + stageName + "/yellow.png", 128, 128);

		// Rows match baskets by index: row 0 at x 51 over the basket at x 10, row 1 at x 210 over
		// the one at 167, and row 2 at x 368 over the one at 323.
		apples = new StageSprite[][] {
				{ new StageSprite(51, 501, 66, 72, ch, getDepth()),
						new StageSprite(51, 501, 66, 72, re, getDepth()),
						new StageSprite(51, 501, 66, 72, or, getDepth()),
						new StageSprite(51, 501, 66, 72, re.deepCopy(),
								getDepth()),
						new StageSprite(51, 501, 66, 72, si, getDepth()),
						new StageSprite(51, 501, 66, 72, re.deepCopy(),
								getDepth()),
						new StageSprite(51, 501, 66, 72, vi, getDepth()) },

				{ new StageSprite(210, 501, 66, 72, gr, getDepth()),
						new StageSprite(210, 501, 66, 72, gr, getDepth()),
						new StageSprite(210, 501, 66, 72, gr, getDepth()),
						new StageSprite(210, 501, 66, 72, bl.deepCopy(),
								getDepth()),
						new StageSprite(210, 501, 66, 72, gr, getDepth()),
						new StageSprite(210, 501, 66, 72, gr.deepCopy(),
								getDepth()),
						new StageSprite(210, 501, 66, 72, ro, getDepth()) },

				{ new StageSprite(368, 501, 66, 72, bl, getDepth()),
						new StageSprite(368, 501, 66, 72, ye, getDepth()),
						new StageSprite(368, 501, 66, 72, re.deepCopy(),
								getDepth()),
						new StageSprite(368, 501, 66, 72, gr.deepCopy(),
								getDepth()),
						new StageSprite(368, 501, 66, 72, si, getDepth()),
						new StageSprite(368, 501, 66, 72, ch.deepCopy(),
								getDepth()),
						new StageSprite(368, 501, 66, 72, bl.deepCopy(),
								getDepth()) } };

		for (int i = 0; i < apples.length; i++) {
			for (int j = 0; j < apples[i].length; j++) {
				attachChild(apples[i][j]);
			}
		}

		// The digit sheet is split into 5 columns by 2 rows, giving ten frames; each digit starts
		// on frame 0.
		TiledTextureRegion tilesPassword = getTiledSkin("stage"
				+ stageName + "/digits.png", 128, 64, 5, 2);
		digits = new ArrayList<StageObject>();
		digits.add(new StageObject(185, 91, 20, 28, tilesPassword, 0,
				getDepth()));
		// The second and third digits get their own copy of the tiled region, so changing one
		// digit's frame leaves the others alone.
		digits.add(new StageObject(231, 91, 20, 28, tilesPassword.deepCopy(), 0,
				getDepth()));
		digits.add(new StageObject(278, 91, 20, 28, tilesPassword.deepCopy(), 0,
				getDepth()));

		for (StageObject digit : digits) {
			attachAndRegisterTouch(digit);
		}

		TextureRegion basket = getSkin("stage" + stageName
				+ "/basket.png", 256, 128);
		baskets = new ArrayList<StageSprite>();
		baskets.add(new StageSprite(10, 499, 149, 113, basket, getDepth()));
		baskets.add(new StageSprite(167, 499, 149, 113, basket.deepCopy(),
				getDepth()));
		baskets.add(new StageSprite(323, 499, 149, 113, basket.deepCopy(),
				getDepth()));

		for (StageSprite basket1 : baskets) {
			attachAndRegisterTouch(basket1);
		}

		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			// While a dialog is shown, this room handles no touches.
			if (mainScene.isDialogShowed())
				return false;

			// The parent handler gets the first chance, and if it consumes the touch, the room
			// does nothing more.
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			// Only the down phase acts, so one tap fires once.
			if (pSceneTouchEvent.isActionDown()) {
				for (StageObject digit : digits) {
					if (digit.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						digit.nextTile();
						// The code is checked after every change, so the level passes on the tap
						// that completes 4, 6, 3.
						checkCode();
						return true;
					}
				}

				for (StageSprite basket1 : baskets) {
					if (basket1.equals(pTouchArea)) {
						// A basket tapped during a wave falls through, and the method ends up
						// returning false.
						if (canTap) {
							SoundsEnum.CLICK.play();
							// indexOf gives 0, 1 or 2, which selects the apple row of the tapped
							// basket.
							showAppleAnimation(baskets.indexOf(basket1));
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// Reached for other touch phases, for unmatched areas, for a basket tap during a wave, and
		// for any exception thrown above.
		return false;
	}

	/**
	 * Apple j waits j * 0.1 s, rises for 1 s and falls back for 1 s. For example, apple 6 starts
	 * at 0.6 s and lands at 2.6 s. Each sequence clears canTap when it starts, and the last
	 * apple's sequence sets it when it ends.
	 */
	private void showAppleAnimation(final int index) {
		for (int j = 0; j < apples[index].length; j++) {
			apples[index][j]
					.registerEntityModifier(new SequenceEntityModifier(
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									canTap = false;
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// The last sprite in the row has the longest delay, so its
									// sequence is the last to finish.
									if (pItem == apples[index][apples[index].length - 1]) {
										canTap = true;
									}
								}
							}, new DelayModifier(j * .1f),
							new MoveYModifier(1f, StagePosition
									.applyV(startApplesY), StagePosition
									.applyV(finalApplesY), EaseCubicOut
									.getInstance()), new MoveYModifier(1f,
									StagePosition.applyV(finalApplesY),
									StagePosition.applyV(startApplesY),
									EaseCubicIn.getInstance())));
		}
	}

	private void checkCode() {
		boolean pass = true;
		// Stops at the first digit that differs; with frames 4, 6, 2 the loop fails at i = 2 and
		// the level is not passed.
		for (int i = 0; i < code.length; i++) {
			if (digits.get(i).getCurrentTileIndex() != code[i]) {
				pass = false;
				break;
			}
		}

		if (pass) {
			passLevel();
		}
	}

	@Override
	public void passLevel() {
		// Adds no step of its own to the parent's level completion.
		super.passLevel();
	}
}
