/*
 * Runs a cup-sequence puzzle room. Tapping any of three cups toggles it between a lowered and a
 * raised row and appends that cup's data digit to a running string. Once the string contains
 * wonPhrase, the hidden key appears and can be picked into the inventory. Tapping the door while
 * the key is the selected item hides the cups, uses up the key and opens the doors. initRoom
 * builds the cups, the key and the comparison state, so it has to run before any touch is handled.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage131 extends TopRoom {
	private StageSprite key;

	//variables
	private ArrayList<StageSprite> objects;
	private boolean isKeyReady = false;
	private int upY;
	private int downY;
	private String clickedData;
	private boolean levelComplete;
	private String wonPhrase;

	public Stage131(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		this.stageName = "131";
		super.initSides(162, 151, 256, 512);
		this.clickedData = "";
		// Holds the cup objData digits in the required tap order. It is matched with contains, so
		// earlier wrong taps do not spoil a later correct run.
		this.wonPhrase = "121332123";
		this.levelComplete = false;
		this.upY = 348;
		this.downY = 422;

		// The key is attached and touchable from the start but hidden, and pickup also checks
		// isKeyReady, so it cannot be taken before the sequence is entered.
		this.key = new StageSprite(319, 463, 50, 33, getSkin("stage" + stageName + "/key.png", 64, 64), getDepth());
		key.setVisible(false);

		final TextureRegion cupTexture = getSkin("stage" + stageName + "/cup.png", 128, 128);
		this.objects = new ArrayList<StageSprite>() {
			{
				add(new StageSprite(100, downY, 77, 77, cupTexture, getDepth()).setObjData("1"));
				add(new StageSprite(205, downY, 77, 77, cupTexture.deepCopy(), getDepth()).setObjData("2"));
				add(new StageSprite(307, downY, 77, 77, cupTexture.deepCopy(), getDepth()).setObjData("3"));

			}
		};

		for(StageSprite target: objects){
			attachAndRegisterTouch(target);
		}

		attachAndRegisterTouch(key);

		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) return false;

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;

			if (pSceneTouchEvent.isActionDown() && !isLevelComplete) {

				if (key.equals(pTouchArea) && isKeyReady) {
					if (!isInventoryItem(key)) {
						addItem(key);
						return true;
					}
				}

				for (StageSprite target : objects) {
					if (target.equals(pTouchArea)) {

						if(target.isSelected()){
							target.setPosition(target.getX(), StagePosition.applyV(downY));
							target.setSelected(false);
						} else {
							target.setPosition(target.getX(), StagePosition.applyV(upY));
							target.setSelected(true);
						}

						// Every tap adds a digit, whether it raised or lowered the cup; for
						// example, taps on cups 3 then 1 append "31". The string is never cleared.
						clickedData = clickedData + target.getObjData();

						if (clickedData.contains(wonPhrase)) {
							key.setVisible(true);
							isKeyReady = true;
						}

						SoundsEnum.playSound(SoundsEnum.CLICK);

						return true;
					}
				}

				// Reached only when the touch hit neither the key nor a cup.
				if (door.equals(pTouchArea) && isSelectedItem(key)) {
					for (StageSprite target : objects)
						target.hide();

					removeSelectedItem();

					openDoors();

					return true;
				}

			}
		} catch (Exception e){}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		try {
			pSceneTouchEvent.isActionMove();
			pSceneTouchEvent.isActionUp();
		} catch (Exception e){}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public void passLevel() {
		super.passLevel();
	}

}
