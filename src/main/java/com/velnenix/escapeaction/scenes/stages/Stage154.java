/*
 * Runs a laser puzzle: the player drags three holders, and two red lines join the centre of the
 * second holder to the centres of the first and the third. Every frame, onEnterFrame moves the
 * lines to the holders, sets each of the four points to tile 1 when a line crosses it and to tile
 * 0 otherwise, and opens the doors once no point shows tile 0. onAreaTouched picks up a holder on
 * press, and onSceneTouchEvent moves it while the finger moves and drops it on release.
 * currentHolder, shiftX and shiftY carry the drag state between these two handlers.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

// Laser: drag the holders so the beams light all points
public class Stage154 extends TopRoom {
	
	public Stage154(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	private ArrayList<StageSprite> holders;
	private ArrayList<StageObject> points;
	private Line laser1, laser2;

	private float shiftX, shiftY;
	/**
	 * The holder being dragged, or null when none is held; a new holder is picked up only while
	 * this is null, so one holder moves at a time.
	 */
	private StageSprite currentHolder;
	
	@Override
	protected void initRoom() {
		stageName = "154";

		initSides(163, 133, 256, 512);
		
		shiftX = 0;
		shiftY = 0;
		currentHolder = null;
		
		laser1 = new Line(0, 0, 100, 100, 4);
		laser1.setColor(1, 0, 0);
		laser1.setZIndex(getDepth());
		laser2 = new Line(0, 0, 100, 100, 4);
		laser2.setColor(1, 0, 0);
		laser2.setZIndex(getDepth());
		
		points = new ArrayList<StageObject>() {
			{
				add( new StageObject(139, 87, 40, 42, getTiledSkin("stage" + stageName + "/lights.png", 128, 64, 2, 1), 0, getDepth() ) );
				add( new StageObject(139, 334, 40, 42, getTiledSkin("stage" + stageName + "/lights.png", 128, 64, 2, 1), 0, getDepth() ) );
				add( new StageObject(139, 385, 40, 42, getTiledSkin("stage" + stageName + "/lights.png", 128, 64, 2, 1), 0, getDepth() ) );
				add( new StageObject(283, 300, 40, 42, getTiledSkin("stage" + stageName + "/lights.png", 128, 64, 2, 1), 0, getDepth() ) );
			}
		};
		
		
		final TextureRegion holderTex = getSkin("stage" + stageName + "/laser_button.png", 128, 128);
		holders = new ArrayList<StageSprite>() {
			{
				add(new StageSprite(45, 145, 70, 70, holderTex, getDepth()));
				add(new StageSprite(283, 193, 70, 70, holderTex.deepCopy(), getDepth()));
				add(new StageSprite(47, 243, 70, 70, holderTex.deepCopy(), getDepth()));
			}
		};
		
		attachChild(laser1);
		attachChild(laser2);
		
		for (StageObject s : points) {
			attachChild(s);
		}
		
		for (StageSprite b : holders) {
			attachAndRegisterTouch(b);
		}
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		try  {
			if (!isLevelComplete) {
				// Line endpoints are sprite centres, position plus half the size: holder 0 at (45,
				// 145) with size 70 gives (80, 180).
				laser1.setPosition(holders.get(1).getX() + holders.get(1).getWidth() / 2, holders.get(1).getY() + holders.get(1).getHeight() / 2,
						holders.get(0).getX() + holders.get(0).getWidth() / 2, holders.get(0).getY() + holders.get(0).getHeight() / 2);
				laser2.setPosition(holders.get(1).getX() + holders.get(1).getWidth() / 2, holders.get(1).getY() + holders.get(1).getHeight() / 2,
						holders.get(2).getX() + holders.get(2).getWidth() / 2, holders.get(2).getY() + holders.get(2).getHeight() / 2);
				
				for (StageObject s : points) {
					if (s.collidesWith(laser1) || s.collidesWith(laser2)) {
						s.setCurrentTileIndex(1);
					} else {
						s.setCurrentTileIndex(0);
					}
				}
				
				// The doors open only when all four points are hit in the same frame.
				boolean succeed = true;
				for (StageObject s : points) {
					if (s.getCurrentTileIndex() == 0) {
						succeed = false;
					}
				}
				
				// Points, holders and both lines are then hidden; this whole block runs only while
				// isLevelComplete is false.
				if (succeed) {
					openDoors();
					for (StageObject s : points) {
						s.hide();
					}
					for (StageSprite h : holders) {
						h.hide();
					}
					laser1.setVisible(false);
					laser2.setVisible(false);
					playSuccessSound();
				}
			}
		}  catch (Exception e) {}
		
		super.onEnterFrame();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
		
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			if (pSceneTouchEvent.isActionDown()) {
				if (currentHolder == null) {
					for (StageSprite h : holders) {
						if (h.equals(pTouchArea)) {
							// Offset between the finger and the holder's corner, kept so the
							// holder does not jump under the finger: a press at (100, 200) on a
							// holder at (80, 180) gives (20, 20).
							shiftX = pSceneTouchEvent.getX() - h.getX();
							shiftY = pSceneTouchEvent.getY() - h.getY();
							currentHolder = h;
							SoundsEnum.playSound(SoundsEnum.CLICK);
							return true;
						}
					}
				}
			}
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try  {
			if (pSceneTouchEvent.isActionMove()) {
				try {
					if (currentHolder != null) {
						// The holder follows the finger minus the grab offset; moves are ignored
						// when nothing was picked up.
						currentHolder.setPosition(pSceneTouchEvent.getX() - shiftX, pSceneTouchEvent.getY() - shiftY);
					}
				} catch (Exception e) {
					;
				}
			}
			
			if (pSceneTouchEvent.isActionUp()) {
				// Any release ends the drag, wherever it happens.
				currentHolder = null;
			}
		} catch (Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public void passLevel() {
		for (StageObject s : points) {
			s.hide();
		}
		for (StageSprite h : holders) {
			h.hide();
		}
		laser1.setVisible(false);
		laser2.setVisible(false);
		super.passLevel();
	}
}
