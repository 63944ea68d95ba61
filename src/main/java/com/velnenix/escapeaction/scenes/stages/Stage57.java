/*
 * A tilt-and-code puzzle room. Each frame, a tilt slides the bulb, the clipping window over the
 * digit sprites and the shadow sideways together, while the digit container inside the window
 * moves the opposite way. Four buttons each advance one tile per tap. After every tap their tile
 * indices are compared in list order with code, and a full match opens the doors. Positions are
 * kept in unscaled units and passed through StagePosition.applyH whenever they are compared or
 * applied.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.ClippingEntity;
import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage57 extends TopRoom {

	/**
	 * Limits on the bulb's x, in unscaled units. The test is made before moving, so the bulb can
	 * pass a limit by at most one step.
	 */
	private int leftBorder = 84;
	private int rightBorder = 364;

	/**
	 * Unscaled distance moved per frame of tilt. At 1, the bulb takes 280 frames to cross from 84
	 * to 364.
	 */
	private int speed = 1;

	private StageSprite shadow;
	private StageSprite bulb;
	private StageSprite[] digits;
	private StageObject[] indicators;
	private ArrayList<StageObject> buttons;

	private ClippingEntity digitMask, shadowMask;
	private Entity digitContainer;

	/**
	 * The tile each button must show, matched by its position in buttons: first 3, second 7, third
	 * 4, fourth 9.
	 */
	private int[] code = {3,7,4,9};

	public Stage57(GameScene mScene) {
		super(mScene);
	}
	@Override
	protected void initRoom() {
		stageName = "57";

		initSides(150, 106, 256, 512);

		bulb = new StageSprite(84, 4, 30, 60, getSkin("stage"+stageName+"/lightbulb.png", 32, 64), getDepth());

		digitMask = new ClippingEntity(StagePosition.applyH(67), StagePosition.applyV(44),
				(int)StagePosition.applyH(65), (int)StagePosition.applyV(39), 0, 0);

		digits = new StageSprite[4];
		digits[0] = new StageSprite(95, 5, 23, 33, getSkin("stage"+stageName+"/digits/4.png", 32, 64), getDepth());
		digits[1] = new StageSprite(136, 5, 23, 33, getSkin("stage"+stageName+"/digits/7.png", 32, 64), getDepth());
		digits[2] = new StageSprite(177, 5, 23, 33, getSkin("stage"+stageName+"/digits/3.png", 32, 64), getDepth());
		digits[3] = new StageSprite(216, 5, 23, 33, getSkin("stage"+stageName+"/digits/9.png", 32, 64), getDepth());

		digitContainer = new Entity(0, 0);
		digitContainer.setZIndex(getDepth());

		shadow = new StageSprite(-70, 0, 75, 39, getSkin("stage"+stageName+"/shadow.png", 256, 64), getDepth());


		for (StageSprite digit : digits) {
			digitContainer.attachChild(digit);
		}

		digitMask.attachChild(digitContainer);
		attachChild(digitMask);

		attachChild(bulb);

		shadowMask = new ClippingEntity(StagePosition.applyH(136), StagePosition.applyV(45),
				(int)StagePosition.applyH(203), (int)StagePosition.applyV(45), 0, 0);
		shadowMask.attachChild(shadow);
		attachChild(shadowMask);

		// The sheet is cut into 5 columns by 2 rows, giving tile indices 0 to 9. The other buttons
		// get deep copies so their current tile is not shared with the first button's region.
		TiledTextureRegion texture = getTiledSkin("stage"+stageName+"/scale.PNG", 256, 128, 5, 2);
		buttons = new ArrayList<StageObject>();
		buttons.add(new StageObject(77, 177, 48, 46, texture, 0, getDepth()));
		buttons.add(new StageObject(357, 215, 48, 46, texture.deepCopy(), 0, getDepth()));
		buttons.add(new StageObject(71, 332, 48, 46, texture.deepCopy(), 0, getDepth()));
		buttons.add(new StageObject(359, 355, 48, 46, texture.deepCopy(), 0, getDepth()));

		for (StageObject button : buttons) {
			attachAndRegisterTouch(button);
		}


		super.initRoom();
	}

	@Override
	public void onEnterFrame() {

		try {

			if (Constants.isTiltLeft()) {
				if (bulb.getX() > StagePosition.applyH(leftBorder)) {

					// The bulb and mask both move by the same scaled step, so the digit window
					// stays aligned with the bulb.
					bulb.setPosition(bulb.getX() - StagePosition.applyH(speed), bulb.getY());

					digitMask.setPosition(digitMask.getX() - StagePosition.applyH(speed), digitMask.getY());
					shadow.setPosition(shadow.getX() - StagePosition.applyH(speed), shadow.getY());
					// The container is a child of the moving mask, so shifting it back by the same
					// step keeps the digits at their screen position. Only which part of them is
					// clipped changes; the shadow moves inside its own fixed mask.
					digitContainer.setPosition(digitContainer.getX() + StagePosition.applyH(speed), digitContainer.getY());
				}
			}

			if (Constants.isTiltRight()) {
				if (bulb.getX() < StagePosition.applyH(rightBorder)) {

					bulb.setPosition(bulb.getX() + StagePosition.applyH(speed), bulb.getY());


					digitMask.setPosition(digitMask.getX() + StagePosition.applyH(speed), digitMask.getY());
					shadow.setPosition(shadow.getX() + StagePosition.applyH(speed), shadow.getY());
					digitContainer.setPosition(digitContainer.getX() - StagePosition.applyH(speed), digitContainer.getY());
				}
			}

		} catch (Exception e) {
		}

	}

	@Override
	public boolean onAreaTouched(TouchEvent pEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed())
				return false;

			if (super.onAreaTouched(pEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			if (pEvent.isActionDown()) {

				// The matching button advances one tile and then all tiles are checked. For
				// example, tiles 3,7,4,8 fail at the fourth entry and the room stays closed.
				for (StageObject button : buttons) {
					if (button.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						button.nextTile();
						boolean isSolved = true;
						// The loop runs to buttons.size(), so code must hold at least as many
						// entries as there are buttons.
						for (int i = 0; i < buttons.size(); i++) {
							if (code[i] != buttons.get(i).getCurrentTileIndex()) {
								isSolved = false;
								break;
							}
						}
						if (isSolved)
							openDoors();

						return true;
					}
				}



			}
		} catch (Exception e) {

		}

		return false;
	}

	public void passLevel() {
		super.passLevel();
	}

}
