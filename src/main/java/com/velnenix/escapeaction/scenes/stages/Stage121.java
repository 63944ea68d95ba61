/*
 * Runs a rotating-tile puzzle in which sixteen 95 by 95 pieces start turned away from their solved
 * angle. Each tap turns a piece a quarter turn. The level passes once every piece is at 0 degrees,
 * or at 0 or 180 for the pieces at indices 7, 8 and 12.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage121 extends TopRoom {

	private ArrayList<StageSprite> items;
	
	public Stage121(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "121";
		
		initSides(183, 100, 256, 512);
		
		// Incremented before use and wrapped from 4 back to 1, so the starting angles cycle
		// through 180, 270 and 90, and no touchable piece begins solved.
		int rotation = 1;

		items = new ArrayList<StageSprite>() {{
				add(new StageSprite(130, 393, 95, 95, getSkin("stage"+stageName+"/1.png", 128, 128), getDepth()));
				add(new StageSprite(24, 393, 95, 95, getSkin("stage"+stageName+"/2.png", 128, 128), getDepth()));
				add(new StageSprite(24, 280, 95, 95, getSkin("stage"+stageName+"/3.png", 128, 128), getDepth()));
				add(new StageSprite(130, 280, 95, 95, getSkin("stage"+stageName+"/4.png", 128, 128), getDepth()));
				add(new StageSprite(130, 168, 95, 95, getSkin("stage"+stageName+"/5.png", 128, 128), getDepth()));
				add(new StageSprite(24, 168, 95, 95, getSkin("stage"+stageName+"/6.png", 128, 128), getDepth()));
				add(new StageSprite(24, 55, 95, 95, getSkin("stage"+stageName+"/7.png", 128, 128), getDepth()));
				add(new StageSprite(130, 55, 95, 95, getSkin("stage"+stageName+"/8.png", 128, 128), getDepth()));
				add(new StageSprite(242, 55, 95, 95, getSkin("stage"+stageName+"/9.png", 128, 128), getDepth()));
				add(new StageSprite(355, 55, 95, 95, getSkin("stage"+stageName+"/10.png", 128, 128), getDepth()));
				add(new StageSprite(355, 160, 95, 95, getSkin("stage"+stageName+"/11.png", 128, 128), getDepth()));
				add(new StageSprite(242, 160, 95, 95, getSkin("stage"+stageName+"/12.png", 128, 128), getDepth()));
				add(new StageSprite(242, 280, 95, 95, getSkin("stage"+stageName+"/13.png", 128, 128), getDepth()));
				add(new StageSprite(242, 393, 95, 95, getSkin("stage"+stageName+"/14.png", 128, 128), getDepth()));
				add(new StageSprite(355, 393, 95, 95, getSkin("stage"+stageName+"/15.png", 128, 128), getDepth()));
				add(new StageSprite(355, 280, 95, 95, getSkin("stage"+stageName+"/16.png", 128, 128), getDepth()));
		}};
		
		// the first piece is fixed; pieces 7, 8 and 12 are straight and solved at 0 or 180
		for (StageSprite obj : items) {
			if (items.indexOf(obj) == 0) {
				// Not registered for touch, so it keeps its default rotation of 0 and always
				// passes the win check.
				attachChild(obj);
			} else if (items.indexOf(obj) == 7 || items.indexOf(obj) == 8 || items.indexOf(obj) == 12) {
				// 90 is unsolved for these pieces too; two taps reach 180 and four reach 0.
				obj.setRotation(90);
				attachAndRegisterTouch(obj);
			} else {
				rotation++;
				if (rotation == 4) {
					rotation = 1;
				}
				// For example, index 1 gets 180, index 2 gets 270, index 3 gets 90, and index 4
				// gets 180 again.
				obj.setRotation(rotation*90);
				attachAndRegisterTouch(obj);
			}
		}

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			
			if (mainScene.isDialogShowed()) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
					pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				for (StageSprite obj : items) {
					if (obj.equals(pTouchArea)) {
						// Turns the piece a quarter turn per tap, wrapping 270 back to 0.
						obj.setRotation(getRotation(obj));
						
						SoundsEnum.playSound(SoundsEnum.CLICK);
						
						// Checked after every tap, so the final correct turn passes the level at
						// once.
						checkTheWon();
						return true;
					}
				}
			}
			
		} catch (Exception e) {
		}
		return false;
	}

	private void checkTheWon() {
		boolean ended = true;
		for (StageSprite obj : items) {
			if (items.indexOf(obj) == 7 || items.indexOf(obj) == 8 || items.indexOf(obj) == 12) {
				// These three pass at either 0 or 180; every other piece must be exactly 0.
				if (obj.getRotation() != 0 && obj.getRotation() != 180) {
					ended = false;
				}
			} else {
				if (obj.getRotation() != 0) {
					ended = false;
				}
			}
		}
		if (ended) {
			SoundsEnum.playSound(SoundsEnum.SUCCESS);
			passLevel();
		}
	}
	
	private float getRotation(StageSprite obj) {
		// Angles stay in steps of 90 from 0, so the exact float comparison with 360 holds, e.g.
		// 270 gives 0 and 90 gives 180.
		if (obj.getRotation()+90 == 360) {
			return 0;
		} else {
			return obj.getRotation()+90;
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			pSceneTouchEvent.isActionMove();
			pSceneTouchEvent.isActionUp();
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void passLevel() {
		// The pieces are hidden before the base class finishes the level.
		for (StageSprite obj : items) {
			obj.hide();
		}
		super.passLevel();
	}

}
