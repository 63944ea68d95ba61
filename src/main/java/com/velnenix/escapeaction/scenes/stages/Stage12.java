/*
 * Runs a bucket-and-tank room. The player picks up the bucket, fills it at the valve and pours it
 * into the tank three times to raise the water. Then the player takes the key that floats up and
 * uses it on the door. Every step happens on touch down in onAreaTouched, gated by the selected
 * inventory item, the bucket's tile and waterFillCounter. keySurfaced is set only when the key's
 * rise animation ends.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;

public class Stage12 extends TopRoom {

	private StageSprite key, water, downside;
	private StageObject bucket;
	
	/**
	 * These are design coordinates, passed through StagePosition.applyV before use; the water
	 * rises by 483 - 353 = 130 units in total.
	 */
	private final float waterStartY = 483;
	private final float waterEndY = 353;
	
	private final float keyStartY = 498;
	private final float keyEndY = 353;
	
	private UnseenButton valveTouchArea;
	private UnseenButton tankTouchArea;
	
	/**
	 * Counts the pours so far; the third one releases the key.
	 */
	private int waterFillCounter;
	/**
	 * Keeps the key from being collected while it is still rising.
	 */
	private boolean keySurfaced;
	
	/**
	 * Tile of the full bucket; tile 0 is the empty one.
	 */
	private int bucketFilledIndex = 1;
	
	public Stage12(GameScene scene) {
		super(scene);
	
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "12";
		
		initSides(130, 146, 256, 512);

		key = new StageSprite(31, keyStartY, 64, 64, getSkin("stage"+stageName+"/key.png", 64, 64), getDepth());
		key.setVisible(false);
		attachAndRegisterTouch(key);
		
		water = new StageSprite(4, waterStartY, 116, 148, getSkin("stage"+stageName+"/water.png", 128, 256), getDepth());
		water.setVisible(false);
		attachChild(water);

		downside = new StageSprite(0, 489, 480, 111, getSkin("stage"+stageName+"/down.jpg", 512, 128), getDepth());
		downside.setVisible(false);
		attachChild(downside);
		
		bucket = new StageObject(152, 472, 128, 128, getTiledSkin("stage"+stageName+"/buckets.png", 256, 128, 2, 1), 0, getDepth());
		
		attachAndRegisterTouch(bucket);
		
		valveTouchArea = new UnseenButton(396, 303, 83, 123, getDepth());
		attachAndRegisterTouch(valveTouchArea);
		
		tankTouchArea = new UnseenButton(0, 325, 125, 180, getDepth());
		attachAndRegisterTouch(tankTouchArea);
		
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
				if (bucket.equals(pTouchArea) && !isInventoryItem(bucket)) {
					// Shrinks the sprite to inventory size before handing it to the inventory.
					bucket.setSize(StagePosition.applyH(80), StagePosition.applyV(80));
					addItem(bucket);
					return true;
				}
				if (valveTouchArea.equals(pTouchArea) && isSelectedItem(bucket)) {
					// The sound and deselection happen only when filling an empty bucket, so the
					// player must select the bucket again before pouring.
					if (bucket.getCurrentTileIndex() != bucketFilledIndex) {
						SoundsEnum.SUCCESS.play();
						dropSelection();
					} 
					bucket.setCurrentTileIndex(bucketFilledIndex);
					return true;
				}
				if (tankTouchArea.equals(pTouchArea) && isSelectedItem(bucket) && bucket.getCurrentTileIndex() == bucketFilledIndex) {
					SoundsEnum.WATER.play();
					bucket.setCurrentTileIndex(0);
					waterFillCounter++;
					downside.setVisible(true);
					water.setVisible(true);
					// three buckets fill the tank
					water.registerEntityModifier(new MoveYModifier(1, water.getY(), water.getY() - StagePosition.applyV(waterStartY-waterEndY)/3));
					if (waterFillCounter == 3) {
						removeSelectedItem();
						key.setVisible(true);
						// The key rises from 498 to 353 over one second on an ease-in curve, and
						// only then becomes collectable.
						key.registerEntityModifier(new MoveYModifier(1, key.getY(), StagePosition.applyV(keyEndY), new EntityModifierListenerAdapter() {
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								keySurfaced = true;
							}
						}, EaseQuadIn.getInstance()));
					}
					return true;
				}
				if (key.equals(pTouchArea) && !isInventoryItem(key) && keySurfaced) {
					addItem(key);
					return true;
				}
				// door is inherited; opening it needs the key to be the selected item.
				if (door.equals(pTouchArea) && isSelectedItem(key)) {
					openDoors();
					hideSelectedItem();
					return true;
				}
			}
			
		} catch (Exception e) {
		}
		return false;
	}

}
