/*
 * Runs a room in which shaking the device brings down a chandelier together with a key, which is
 * then picked up and used on the door. onEnterFrame starts the fall on the first frame that sees a
 * shake and sets keyDropped, which the optional tutorial polls to close its hint. Touches go
 * through the tutorial, the open dialog and the base room before the key and door checks run.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.scenes.TutorialLayer;
import com.velnenix.escapeaction.utils.Saver;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuadIn;

public class Stage4 extends TopRoom {
	
    private StageSprite key, luster;
    
    private Tutorial tutorial;
	private boolean keyDropped = false;
	
	/**
	 * Used only on tutorial runs. It swallows every touch while in its first stage and ends once
	 * the key has fallen.
	 */
	private class Tutorial extends TutorialLayer {
		
		public Tutorial(TopRoom parent) {
			super(parent);			
		}
		
		@Override
		protected boolean handleTouch(TouchEvent e) {
			return currentTutorialStage == 0;
		}

		@Override
		public void start() {
			showDialog(StringsResources.TUTS_ROOM4_PHRASE1, 422);
            showPhone(204, 283, true);
			// Poll until the shake has dropped the key, then close the tutorial step
			registerUpdateHandler(new TimerHandler(1/30f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					// Until the key falls, the timer is reset so it fires again 1/30 second later.
					// After the fall it advances the stage, marks tutorial 4 as done and saves
					// that.
					if (keyDropped) {
						nextTutorialStage();
						Constants.completedTutorials.put(4, true);
						Saver.saveTutorialsData();
						hideDialog();
						hidePhone();
					} else {
						pTimerHandler.reset();
					}					
				}
			}));
		}
	}
	
	public Stage4(GameScene gameScene) {
		super(gameScene);
		mainScene.hideHintButton();
	}

	@Override
	protected void initRoom() {		
		stageName = "4";

		initSides(144, 142, 256, 512);

		luster = new StageSprite(163, -71, 200, 200, getSkin("stage" + stageName + "/luster.png", 256, 256), getDepth());
		attachAndRegisterTouch(luster);	
		
		// The key starts at the chandelier's position, so the two fall from the same point.
		key = new StageSprite(163, -71, 60, 60, getSkin("stage" + stageName + "/key.png", 64, 64), getDepth());
		attachAndRegisterTouch(key);
		
		if (Constants.isTutorialLevel) {
	    	tutorial = new Tutorial(this);
	    	tutorial.start();
	    }
		
		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		
		// Setting keyDropped here makes this block run only once, even if the shake flag stays set
		// on later frames.
		if (!isLevelComplete && Constants.IS_SHAKE && !keyDropped) {
			keyDropped = true;
			
			// The pivot sits at three quarters of the width and height, so the 60 degree turn
			// swings the chandelier about its lower right part.
			luster.setRotationCenter(luster.getWidth() * 3.0f/4.0f, luster.getHeight()*3.0f/4.0f);
			// Both falls last 0.75 seconds with quadratic ease-in, and the key drops 500 scaled
			// units against the chandelier's 400. The fall sound plays when the chandelier's
			// modifier ends.
			luster.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					SoundsEnum.MEDIUM_ITEM_FALL.play();					
				}
			}, new RotationModifier(0.75f, 0.0f, 60.0f),
			new MoveYModifier(0.75f, luster.getY(), luster.getY() + StagePosition.applyV(400), EaseQuadIn.getInstance())));
			
			key.registerEntityModifier(new ParallelEntityModifier(new RotationModifier(0.75f, 0.0f, -10.0f),
					new MoveYModifier(0.75f, key.getY(), key.getY() + StagePosition.applyV(500), EaseQuadIn.getInstance())));
		}		
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float posX, float posY) {
		
		if(tutorial != null && tutorial.handleTouch(e)){
	    	return true;
	    }
		
		if (mainScene.isDialogShowed()) return false;
		if (super.onAreaTouched(e, area, posX, posY)) return true;
		
		try {			
			
			if (e.isActionDown()) {				
				if (!isLevelComplete) {					
					
					// The key can be taken whenever it is not already in the inventory.
					if (key.equals(area) && !isInventoryItem(key)){						
						addItem(key);
						return true;						
					}
					
					// The door opens only while the key is selected, and the key then leaves the
					// inventory.
					if (door.equals(area) && isSelectedItem(key)) {
						openDoors();					
						removeSelectedItem();
						return true;						
					}
				}				
			}			
			
		} catch (Exception ex) {			
		}
		
		return false;
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}	

}
