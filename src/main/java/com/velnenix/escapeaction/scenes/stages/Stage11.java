/*
 * Runs a room with a three-digit lock and a metal sheet that slides sideways. Each down tap on a
 * fully opaque digit advances its frame, and the combination 6, 1, 8 fades the digits out and
 * calls openDoors. Scene touches go first to a ScrollDetector; a down inside the sheet marks it as
 * grabbed, an up releases it, and onScroll moves a grabbed sheet by the scroll distance, clamped
 * between two x limits.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage11 extends TopRoom implements ScrollDetector.IScrollDetectorListener {

	private ArrayList<StageObject> digits;

	private StageSprite metalSheetSprite;
	private ScrollDetector scrollDetector;
	/**
	 * Set by a down inside the sheet and cleared by any up; onScroll moves the sheet only while it
	 * is set.
	 */
	private boolean sheetGrabbed;
	/**
	 * Screen x bounds for the sheet's left edge, from design values 23 to 135 scaled horizontally.
	 */
	private float sheetRightLimitX = StagePosition.applyH(135);
	private float sheetLeftLimitX = StagePosition.applyH(23);

	public Stage11(GameScene pParenScene) {
		super(pParenScene);

		// Makes the main scene visible and updating when this room is built.
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "11";
		initSides(150, 149, 256, 512);

		scrollDetector = new ScrollDetector(this);
		// A minimum distance of 0.1 lets almost any movement count as a scroll, so the sheet
		// follows even small drags.
		scrollDetector.setTriggerScrollMinimumDistance(0.1f);

		// The sheet is split 3 by 3, giving frames 0 to 8; each digit starts on frame 0, and the
		// second and third digits get their own copy of the region.
		final TiledTextureRegion tilesPassword = getTiledSkin("stage"
				+ stageName + "/digits.png", 256, 256, 3, 3);

		digits = new ArrayList<StageObject>() {
			{
				add(new StageObject(168, 162, 49, 54, tilesPassword, 0,
						getDepth()));
				add(new StageObject(215, 162, 49, 54, tilesPassword.deepCopy(), 0,
						getDepth()));
				add(new StageObject(262, 162, 49, 54, tilesPassword.deepCopy(), 0,
						getDepth()));
			}
		};

		for (StageObject digit : digits) {
			attachAndRegisterTouch(digit);
		}

		TextureRegion metalSheet = getSkin("stage" + stageName
				+ "/metal_sheet.png", 256, 128);
		metalSheetSprite = new StageSprite(135, 474, 209, 65, metalSheet,
				getDepth());
		attachAndRegisterTouch(metalSheetSprite);

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed())
				return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY))
				return true;

			if (pSceneTouchEvent.isActionDown()) {
				for (StageObject digit : digits) {
					// Digits take taps only at full opacity; once the fade starts, their alpha
					// drops below 1 and further taps are ignored.
					if (digit.equals(pTouchArea) && digit.getAlpha() == 1f) {
						SoundsEnum.CLICK.play();
						// Frames cycle from 0 to 8; from 8, the next tap gives (8 + 1) % 9 = 0.
						digit.setCurrentTileIndex((digit.getCurrentTileIndex() + 1) % 9);

						// Checked after every change, so the tap that completes 6, 1, 8 opens the
						// doors.
						if (digits.get(0).getCurrentTileIndex() == 6
								&& digits.get(1).getCurrentTileIndex() == 1
								&& digits.get(2).getCurrentTileIndex() == 8) {
							for (StageObject digit2 : digits) {
								// Fades from alpha 1 to 0 over 0.75 seconds.
								digit2.registerEntityModifier(new AlphaModifier(
										0.75f, 1f, 0f));
							}
							openDoors();
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
		scrollDetector.onSceneTouchEvent(pScene, event);
		if (event.isActionDown()) {
			// contains tests the scene coordinates of the touch against the sheet.
			if (metalSheetSprite.contains(event.getX(), event.getY())) {
				sheetGrabbed = true;
			}
		} else if (event.isActionUp()) {
			sheetGrabbed = false;
		}
		return super.onSceneTouchEvent(pScene, event);
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		if (sheetGrabbed) {
			// In unscaled units: a sheet at 130 with a scroll of +20 gives 150, clamped to 135; a
			// scroll of -120 gives 10, clamped to 23.
			final float newPosX = Math.min(sheetRightLimitX, Math.max(
					sheetLeftLimitX, metalSheetSprite.getX() + pDistanceX));
			metalSheetSprite.setPosition(newPosX, metalSheetSprite.getY());
		}
	}

	@Override
	public void passLevel() {
		// Fades the digits again with the same 0.75-second modifier before the parent's level
		// completion.
		for (StageObject digit2 : digits) {
			digit2.registerEntityModifier(new AlphaModifier(0.75f, 1f, 0f));
		}
		super.passLevel();
	}
}
