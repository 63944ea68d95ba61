/*
 * Runs a drag-and-drop feeding puzzle with four draggable item sprites and four invisible drop
 * zones. Touching an unplaced item selects it, moving drags it, and releasing drops it into a zone
 * if its centre lies inside one. Once all four are placed, each item's zone index must match its
 * own list index, or the level passes, else every item returns to its start.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Stage37 extends TopRoom {
	
	/**
	 * Item order matters: the item at index i is correct only when dropped into the zone at the
	 * same index in places.
	 */
	private ArrayList<StageSprite> objects;
	private ArrayList<UnseenButton> places;
	
	/**
	 * Counts items placed since the last reset; the answer is judged only when this reaches four.
	 */
	private int foodFed=0;;
	/**
	 * Start coordinates in the same order as objects, used by reset to put each item back.
	 */
	private float[][] startPositions = {{-6,160},{-9,356},{372,85},{146,434}};
	
	public Stage37(GameScene mainScene) {
		super(mainScene);
		this.mainScene.setVisible(true);
		this.mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		
		stageName = "37";
		initSides(150, 140, 256, 512);
		
		objects = new ArrayList<StageSprite>();
		objects.add(new StageSprite(-6, 160, 60, 34, getSkin("stage" + stageName + "/mouse.png", 64, 64), getDepth()));
		objects.add(new StageSprite(-9, 356, 59, 67, getSkin("stage" + stageName + "/blood-bank.png", 64, 128), getDepth()));
		objects.add(new StageSprite(372, 85, 76, 70, getSkin("stage" + stageName + "/fly.png", 128, 128), getDepth()));
		objects.add(new StageSprite(146, 434, 59, 21, getSkin("stage" + stageName + "/bone.png", 64, 32), getDepth()));
		
		for(StageSprite ss:objects) {
			attachAndRegisterTouch(ss);
			// A value of -1 marks an item as not yet placed; only such items can be picked up in
			// onAreaTouched.
			ss.setValue(-1);
		}		
		
		places = new ArrayList<UnseenButton>();
		places.add(new UnseenButton(58, 417, 53, 158, getDepth()));
		places.add(new UnseenButton(371, 208, 58, 58, getDepth()));
		places.add(new UnseenButton(92, 231, 58, 58, getDepth()));
		places.add(new UnseenButton(349, 402, 91, 158, getDepth()));
		
		for(UnseenButton p:places) {
			attachChild(p);
		}		
		
		super.initRoom();
	}
	
	@Override
	protected void showRoom() {
		super.showRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed())
				return false;
	
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			
			if (pSceneTouchEvent.isActionDown()) {
				
				for(StageSprite ss:objects) {
					if(ss.equals(pTouchArea) && ss.getValue()==-1) {
						SoundsEnum.CLICK.play();
						ss.setSelected(true);
						ss.setShift(pSceneTouchEvent);
						return true;
					}
				}
				
			}
		} catch (Exception e) {}
		
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
				
				for(StageSprite ss:objects) {
					if(ss.isSelected()) {
						ss.drag(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				}
				
			}
			
			if (pSceneTouchEvent.isActionUp()) {
				boolean solved = true;
				for(int i=0; i<objects.size(); i++) {
					StageSprite ss = objects.get(i);
					// Every item is deselected on release, so a drag never carries over to the
					// next touch.
					ss.setSelected(false);
					for(int j=0; j<places.size(); j++) {
						// The isHide check stops an item already dropped into one zone from also
						// counting for another zone it overlaps, so foodFed rises at most once per
						// item.
						if(places.get(j).contains(ss.getCenterX(), ss.getCenterY()) && !ss.isHide()) {
							SoundsEnum.SUCCESS.play();
							ss.setValue(j);
							ss.hide();
							foodFed++;
						}
					}
				}
				
				// Example: if the fly (index 2) lands in zone 3, its value is 3, not 2, so solved
				// turns false and reset runs.
				if(foodFed==4) {
					for(int i=0; i<objects.size(); i++) {
						if(objects.get(i).getValue()!=i) {
							solved = false;
							break;
						}				
					}
					if(solved)
						passLevel();
					else
						reset();					
				}
			}
		}
		catch (Exception e) {}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	private void reset() {
		for(int i=0; i<objects.size(); i++) {
			StageSprite r = objects.get(i);
			// Start positions go through StagePosition before use, the same way the other screen
			// coordinates here are adjusted.
			r.setPosition(StagePosition.applyH(startPositions[i][0]), StagePosition.applyV(startPositions[i][1]));
			// Clears running entity modifiers so nothing keeps moving the item after it is put
			// back.
			r.clearEntityModifiers();
			r.show();
			r.setValue(-1);
			foodFed=0;
		}
	}
	
	@Override
	public void passLevel() {
		openDoors();
	}
}
