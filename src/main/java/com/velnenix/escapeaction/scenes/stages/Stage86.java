/*
 * Runs a code puzzle in which four buttons cycle through digit tiles. The level passes when each
 * button shows its target tile from code. Four disks, each holding a turning step, rotate when
 * tapped but are never checked. Each button has a dot attached as a child, and all buttons and
 * dots are hidden on pass.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Stage86 extends TopRoom {

	private ArrayList<StageObject> buttons;
	private ArrayList<StageSprite> wheels;
	private ArrayList<StageSprite> dots;
	/**
	 * Button i must show tile code[i]. checkCode runs after every button tap, so the level passes
	 * on the tap that completes the match.
	 */
	private int[] code = { 0, 4, 2, 8 };

	public Stage86(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "86";
		initSides(151, 144, 256, 512);

		TextureRegion skin = getSkin("stage86/disk.png", 128, 128);
		wheels = new ArrayList<StageSprite>();
		wheels.add(new StageSprite(35, 111, 86, 86, skin, getDepth()));
		wheels.add(new StageSprite(348, 111, 86, 86, skin.deepCopy(), getDepth()));
		wheels.add(new StageSprite(35, 269, 86, 86, skin.deepCopy(), getDepth()));
		wheels.add(new StageSprite(348, 269, 86, 86, skin.deepCopy(), getDepth()));
		// each wheel's value is the angle it turns by per tap
		wheels.get(0).setValue(40);
		// With 360, (r + 360) % 360 gives back r, so this disk keeps its angle on each tap.
		wheels.get(1).setValue(360);
		wheels.get(2).setValue(72);
		wheels.get(3).setValue(120);
		for (StageSprite wheel : wheels) {
			attachAndRegisterTouch(wheel);
		}

		TiledTextureRegion skinButtons = getTiledSkin("stage86/digits.png", 256, 256, 3, 3);
		buttons = new ArrayList<StageObject>();
		// All buttons start at tile 6 of the 3 by 3 sheet, which is not one of the target tiles.
		buttons.add(new StageObject(207, 163, 63, 62, skinButtons, 6, getDepth()));
		buttons.add(new StageObject(207, 229, 63, 62, skinButtons.deepCopy(), 6, getDepth()));
		buttons.add(new StageObject(207, 295, 63, 62, skinButtons.deepCopy(), 6, getDepth()));
		buttons.add(new StageObject(207, 361, 63, 62, skinButtons.deepCopy(), 6, getDepth()));
		for (StageObject button : buttons) {
			attachAndRegisterTouch(button);
		}

		TextureRegion skinDots = getSkin("stage86/dot.png", 16, 32);
		dots = new ArrayList<StageSprite>();
		dots.add(new StageSprite(40, 6, 15, 16, skinDots, getDepth()));
		dots.add(new StageSprite(7, 39, 15, 16, skinDots.deepCopy(), getDepth()));
		dots.add(new StageSprite(40, 39, 15, 16, skinDots.deepCopy(), getDepth()));
		dots.add(new StageSprite(7, 6, 15, 16, skinDots.deepCopy(), getDepth()));

		// Dot i goes on button i, and its coordinates are relative to that button; dots and
		// buttons must keep the same count.
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).attachChild(dots.get(i));
		}

		super.initRoom();
	}

	private void checkCode() {
		boolean result = true;
		for (int i = 0; i < buttons.size(); i++) {
			// Stops at the first button whose tile does not match; the level passes only when all
			// four match.
			if (buttons.get(i).getCurrentTileIndex() != code[i]) {
				result = false;
				break;
			}
		}
		if (result) {
			passLevel();
		}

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
					for (StageObject button : buttons) {
						if (button.equals(pTouchArea)) {
							SoundsEnum.CLICK.play();
							button.nextTile();
							checkCode();
							return true;
						}

					}
					// Disk taps fall through to return false, and no check follows them.
					for (final StageSprite wheel : wheels) {
						if (wheel.equals(pTouchArea)) {
							SoundsEnum.CLICK.play();
							wheel.setRotation((wheel.getRotation() + wheel.getValue().intValue()) % 360);
						}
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

	@Override
	public void passLevel() {
		super.passLevel();
		// The disks stay visible after the level passes.
		for (StageObject button : buttons) {
			button.hide();
		}
		for (StageSprite dot : dots) {
			dot.hide();
		}
	}
}
