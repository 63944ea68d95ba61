/*
 * Runs a balloon puzzle: the player picks up a small balloon, places it on its spot, then pumps it
 * until it is big enough to float up and open the doors. Progress lives in currentBaloonSize,
 * which is 0 until the balloon is placed, becomes 1 on placing and rises by one per pump. Three
 * balloon sprites of growing size are stacked on that spot and swapped by visibility, and the last
 * one is animated upward before openDoors runs. onAreaTouched checks the touch against pickup,
 * then placing, then pumping.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage129 extends TopRoom {
	private UnseenButton takeBalloonItem;
	private StageSprite button;
	private StageSprite cord;
	private StageSprite baloonBig;
	private StageSprite baloonMed;
	private StageSprite baloonSmall;
	private StageSprite baloonSmallItem;
	private UnseenButton pump;
	/**
	 * 0 means the balloon has not been placed yet; pumps only count once it is above 0.
	 */
	private int currentBaloonSize = 0;

	public Stage129(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "129";
		initSides(162, 110, 256, 512);
		
		this.button = new StageSprite(224, 5, 35, 30, getSkin("stage" + stageName + "/button.png", 64, 32), getDepth());
		
		// All three sprites end at nearly the same bottom edge (394+121=515, 406+110=516,
		// 435+80=515), so each swap makes the balloon look like it grows from its base.
		this.baloonBig = new StageSprite(191, 394, 77, 121, getSkin("stage" + stageName + "/baloon_big.png", 128, 128), getDepth());
		this.baloonMed = new StageSprite(199, 406, 60, 110, getSkin("stage" + stageName + "/baloon_med.png", 64, 128), getDepth());
		this.baloonSmall = new StageSprite(205, 435, 44, 80, getSkin("stage" + stageName + "/baloon_small.png", 64, 128), getDepth());
		
		this.cord = new StageSprite(24, 434, 209, 102, getSkin("stage" + stageName + "/cord.png", 512, 128), getDepth());
		
		// The inventory piece reuses the small balloon's artwork through a deep copy of its
		// region, but starts at 12 by 32.
		this.baloonSmallItem = new StageSprite(316, 433, 12, 32, baloonSmall.getTextureRegion().deepCopy(), getDepth());
		// Invisible 60 by 68 hit area over the lying balloon, used for picking it up.
		this.takeBalloonItem = new UnseenButton(292, 409, 60, 68, getDepth());
		
		this.baloonBig.setVisible(false);
		this.attachChild(this.baloonBig);
		this.baloonMed.setVisible(false);
		this.attachChild(this.baloonMed);
		this.attachChild(this.baloonSmall);
		// The small balloon stays hidden until the balloon is placed on its spot.
		this.baloonSmall.setVisible(false);
		
		mainScene.attachChild(this.baloonSmallItem);
		this.baloonSmallItem.setRotationCenter(this.baloonSmallItem.getWidth() / 2, this.baloonSmallItem.getHeight() / 2);
		// A quarter turn about its centre so the balloon lies on its side until it is picked up.
		this.baloonSmallItem.setRotation(-90f);
		
		
		// The button and cord go on the main scene rather than the room and are not registered for
		// touch.
		mainScene.attachChild(this.button);
		mainScene.attachChild(this.cord);
		
		
		attachAndRegisterTouch(takeBalloonItem);
		registerTouchArea(baloonSmall);
		registerTouchArea(baloonSmallItem);
		
		attachAndRegisterTouch(this.pump = new UnseenButton(43, 348, 42, 98, getDepth()));
		
		super.initRoom();
	}

	@Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        try {
            if(mainScene.isDialogShowed()) {
                return false;
            }
            if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
                return true;
            }

            if(pSceneTouchEvent.isActionDown()) {
                // The inventory check lets the pickup happen only once, and the hit area is
                // unregistered so later taps there fall through.
                if (takeBalloonItem.equals(pTouchArea) && !isInventoryItem(baloonSmallItem)) {
                	mainScene.unregisterTouchArea(takeBalloonItem);
                	// Turned upright and set to the small balloon's 44 by 80 size, scaled for the
                	// screen, before it goes into the inventory.
                	this.baloonSmallItem.setRotation(0);
                	this.baloonSmallItem.setSize(StagePosition.applyH(44), StagePosition.applyV(80));
                	addItem(this.baloonSmallItem);
                    return true;
                } else if(baloonSmall.equals(pTouchArea) && isSelectedItem(baloonSmallItem)) {
                    removeSelectedItem();
                    this.baloonSmall.setVisible(true);
                    this.currentBaloonSize++;
                    SoundsEnum.playSound(SoundsEnum.SUCCESS);
                    return true;
                } else if(pump.equals(pTouchArea) && currentBaloonSize > 0) {
                    // the balloon grows to medium at the 5th pump and to big at the 12th
                    if(currentBaloonSize == 5) {
                        baloonSmall.setVisible(false);
                        baloonMed.setVisible(true);
                    } else if(currentBaloonSize == 12) {
                        baloonMed.setVisible(false);
                        baloonBig.setVisible(true);
                        
                        // Floats the big balloon from its current y up to 20 (scaled) over one
                        // second; the doors open only when the rise ends.
                        baloonBig.registerEntityModifier(new MoveYModifier(1, baloonBig.getY(), StagePosition.applyV(20), new IEntityModifier.IEntityModifierListener() {
                            
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                            }
                            
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            	openDoors();
                            	SoundsEnum.playSound(SoundsEnum.CLICK);
                            }
                            
                        }));
                    }
                    // The counter rises after the size checks, so each swap happens exactly once.
                    // Pumps made before the balloon is placed do not advance it.
                    currentBaloonSize++;
                    SoundsEnum.playSound(SoundsEnum.CLICK);
                    return true;
                }
            }
        } catch(Exception e) {
        }
        // Also reached when an exception is thrown during handling; it is swallowed and the touch
        // counts as unhandled.
        return false;
    }
	
	@Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        try {
            if(pSceneTouchEvent.isActionMove()) {
            }
            if(pSceneTouchEvent.isActionUp()) {
            }
        } catch(Exception e) {}
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
	
	@Override
	public void passLevel() {
		// Adds nothing to the base class behaviour.
		super.passLevel();
	}

}
