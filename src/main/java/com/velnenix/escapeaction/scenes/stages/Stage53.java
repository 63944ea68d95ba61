/*
 * Runs a puzzle whose steps must happen in order. Tapping the ornament twice tilts it and then
 * drops it, which lets the screwdriver be picked up. Using the screwdriver on the hidden place
 * slides the socket up and enables its four buttons. Pressing those buttons in the order held by
 * key opens the doors. Progress lives in ornamentState, isCanTapScrewDriver, isCanButtonTap and
 * keyStack, and each step sets a value that the next step reads.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

public class Stage53 extends TopRoom {

	private ArrayList<StageSprite> buttons;
	private StageSprite screwDriver;
	private StageSprite socket;
	private StageSprite ornament;
	private UnseenButton place;
	
	/**
	 * Sequence of button indices to press; "1302" means buttons 1, 3, 0 and 2 from the list built
	 * in initRoom.
	 */
	private String key = "1302";
	/**
	 * Indices pressed so far; after each press is handled it is either empty or a prefix of key.
	 */
	private String keyStack = "";
	
	/**
	 * Stays 0 until the first ornament tap and is 1 afterwards; any tap while it is 1 runs the
	 * drop.
	 */
	private int ornamentState = 0;
	private boolean isCanTapScrewDriver = false;
	
	private boolean isCanButtonTap = false;
	
	public Stage53(GameScene aGameScene) {
		super(aGameScene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
		
	}
	
	protected void initRoom() {
		stageName = "53";
		
		initSides(161, 165, 256, 512);
		
		screwDriver = new StageSprite(186, 106, 111, 50, getSkin("stage"+stageName+"/screwdriver.png", 128, 64), getDepth()); 
		attachAndRegisterTouch(screwDriver);
		ornament = new StageSprite(172, 52, 159, 103, getSkin("stage"+stageName+"/ornament.png", 256, 128), getDepth());
		attachAndRegisterTouch(ornament);
		// Invisible touch target where the screwdriver has to be used.
		place = new UnseenButton(390, 192, 61, 121, getDepth());
		attachAndRegisterTouch(place);
		// The socket starts at y 600, and only the place step moves it; its buttons are its
		// children and move with it.
		socket = new StageSprite(63, 600, 352, 132, getSkin("stage"+stageName+"/socket.png", 512, 256), getDepth());
		attachChild(socket);
		
		// The first button uses btnSkin itself and the rest get deep copies, so no two button
		// sprites share one TextureRegion instance.
		TextureRegion btnSkin = getSkin("stage"+stageName+"/button_on.png", 128, 128);
		
		buttons = new ArrayList<StageSprite>();
		buttons.add(new StageSprite(39, 32, 71, 71, btnSkin, getDepth()));
		buttons.add(new StageSprite(106, 32, 71, 71, btnSkin.deepCopy(), getDepth()));
		buttons.add(new StageSprite(175, 32, 71, 71, btnSkin.deepCopy(), getDepth()));
		buttons.add(new StageSprite(242, 32, 71, 71, btnSkin.deepCopy(), getDepth()));		
		
		// Buttons are attached to the socket rather than the room, so they follow its slide, but
		// they still have to be registered with mainScene directly to receive touches; they start
		// hidden.
		for(StageSprite button : buttons){
			socket.attachChild(button);
			mainScene.registerTouchArea(button);
			button.setVisible(false);
		}
		
		super.initRoom();
	}
	
	@Override
	protected void showRoom() {		
		super.showRoom();
	}
	
		
	public void onEnterFrame() {
		super.onEnterFrame();

	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			// Touches are ignored while a dialog is open, and any touch the TopRoom handler
			// consumes never reaches the puzzle logic.
			if(mainScene.isDialogShowed()){
				return false;
			}
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else {
				if(pSceneTouchEvent.isActionDown()) {
					if(ornament.equals(pTouchArea)){
						if(ornamentState == 0){
							SoundsEnum.CLICK.play();
							// Rotating 15 degrees around the sprite's top-left corner tilts it in
							// place as the first visible step.
							ornament.setRotationCenter(0, 0);
							ornament.setRotation(15f);
							ornamentState++;
						} else {
							// The second and any later tap drops the ornament to applyV(378) over
							// half a second with a cubic ease-in and plays the fall sound when it
							// lands; the screwdriver unlocks as soon as the drop starts, not when
							// it lands.
							ornament.registerEntityModifier(new MoveYModifier(0.5f,
									ornament.getY(), StagePosition.applyV(378), new
									IEntityModifier.IEntityModifierListener(){

											@Override
											public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
												SoundsEnum.KEY_FALL.play();												
											}

											@Override
											public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
												
											}

									}, EaseCubicIn.getInstance()));
							isCanTapScrewDriver = true;
						}
						return true;
					} else if(screwDriver.equals(pTouchArea) && isCanTapScrewDriver && !isInventoryItem(screwDriver)){
						screwDriver.setSize(StagePosition.applyH(80), StagePosition.applyV(36));
						addItem(screwDriver);
						return true;
					} else if(place.equals(pTouchArea)) {
						// Without the screwdriver selected, the tap falls through and the method
						// returns false.
						if(isSelectedItem(screwDriver)){
							SoundsEnum.SUCCESS.play();
							removeSelectedItem();
							// The socket rises over one second, and the buttons stay locked until
							// the listener sets isCanButtonTap when the move finishes.
							socket.registerEntityModifier(new MoveYModifier(1f,
									socket.getY(), StagePosition.applyV(468), new
									IEntityModifier.IEntityModifierListener(){

											@Override
											public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
												isCanButtonTap = true;
											}

											@Override
											public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
												
											}

									}, EaseCubicIn.getInstance()));
							return true;
						}
					} else {
						for(int i = 0; i < buttons.size(); i++) {
							StageSprite button = buttons.get(i);
							if(button.equals(pTouchArea) && isCanButtonTap){
								SoundsEnum.CLICK.play();
								button.setVisible(true);
								button.hide();
								// collect pressed button indices; a wrong prefix resets the input
								keyStack = keyStack + i;
								// Example: after "13", pressing 2 gives "132", which is not a
								// prefix, so the stack empties and that press is discarded as
								// well; pressing 0 instead gives "130", and a following 2
								// completes "1302".
								if(!key.startsWith(keyStack)){
									keyStack = "";
								} 
								if(key.equals(keyStack)) {
									passLevel();
								}
								return true;
							}
						}
						
					}

				}
				
			}
		} catch(Exception e) {
		}
		// Any exception thrown by the handling above is swallowed, and the touch is reported as
		// not handled.
		return false;
	}
	
	
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		try {
			if(pSceneTouchEvent.isActionUp()) {

			}
		} catch(Exception e)
		{
			
		}
		// Every scene touch is passed on to the TopRoom handler.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	public void passLevel() {
		// Solving the button code opens the doors directly.
		openDoors();
	}
}
