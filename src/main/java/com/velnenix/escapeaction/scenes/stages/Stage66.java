/*
 * Shows six arrows that rotate by 90 degrees on each tap and opens the doors once every arrow
 * matches its target angle in code. All arrows start at 270 degrees, and the full comparison runs
 * after every tap on an arrow.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage66 extends TopRoom {
	
	private ArrayList<StageSprite> arrows;
	/**
	 * Target rotation in degrees for each arrow, in list order. Starting from 270, an arrow needs
	 * 1 tap to reach 0, 2 for 90, 3 for 180 and none for 270.
	 */
	private int[] code = new int[] {0, 270, 180, 270, 0, 90};

	public Stage66(GameScene gameScene) {
		super(gameScene);
	}

	@Override
	protected void initRoom() {
		stageName = "66";
		initSides(150, 133, 256, 512);

		TextureRegion arrowSkin = getSkin("stage" + stageName + "/arrow.png", 64, 64);
		arrows = new ArrayList<StageSprite>();
		// Each arrow gets its own deepCopy of the shared texture region.
		arrows.add(new StageSprite(18, 535, 57, 32, arrowSkin.deepCopy(), getDepth()));
		arrows.add(new StageSprite(94, 530, 57, 32, arrowSkin.deepCopy(), getDepth()));
		arrows.add(new StageSprite(173, 527, 57, 32, arrowSkin.deepCopy(), getDepth()));
		arrows.add(new StageSprite(251, 526, 57, 32, arrowSkin.deepCopy(), getDepth()));
		arrows.add(new StageSprite(326, 524, 57, 32, arrowSkin.deepCopy(), getDepth()));
		arrows.add(new StageSprite(404, 528, 57, 32, arrowSkin.deepCopy(), getDepth()));
		
		for (StageSprite arrow : arrows) {
			attachAndRegisterTouch(arrow);
			arrow.setRotation(270);
		}
		
		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				
				for (StageSprite arrow : arrows) {
					if (arrow.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						
						// Wraps 270 + 90 back to 0, so rotations stay within 0, 90, 180 and 270
						// and compare exactly against code.
						float angle = arrow.getRotation()+ 90;
						if (angle >= 360) {
							angle -= 360;
						}
						arrow.setRotation(angle);
						
						boolean isAccessable = true;
						// Stops at the first arrow off its target; only a full match of all six
						// opens the doors.
						for (int i = 0; i < arrows.size(); i++) {
							if (arrows.get(i).getRotation() != code[i]) {
								isAccessable = false;
								break;
							}
						}
						if (isAccessable) {
							openDoors();
						}
						
						return true;
					}
				}
			}

			return false;

		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}

}
