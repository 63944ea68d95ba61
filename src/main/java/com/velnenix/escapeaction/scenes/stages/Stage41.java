/*
 * Runs a letter puzzle in which all four letters must be lit, with a pointer that rests over one
 * letter at a time. Each letter keeps its lit flag as a Boolean in its user data. onEnterFrame
 * copies these flags to the highlighted sprites and passes the level once all four are lit. A tap
 * toggles the touched letter and moves the pointer one step toward it, and when that move ends the
 * letter under the pointer is toggled too.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage41 extends TopRoom {
	
	private ArrayList<StageSprite> letters, highlightedLetters;
	private StageSprite pointer;
	
	/**
	 * The pointer's x targets for letters 0 to 3, already scaled with StagePosition like other
	 * modifier targets.
	 */
	private ArrayList<PointF> pointerPositions;
	/**
	 * The index of the letter under the pointer. It starts at 0, which matches the pointer's
	 * starting spot at (160, 268).
	 */
	private int currentPointerPosition;
	/**
	 * Set while the pointer moves, and taps are refused until it is cleared.
	 */
	private boolean isAnimating;
	private boolean isSolved;
	
	public Stage41(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "41";

		initSides(141, 155, 256, 512);
						
		letters = new ArrayList<StageSprite>(){{
			add(new StageSprite(162, 317, 44, 52, getSkin("stage" + stageName + "/E.png", 64, 64), getDepth()));
			add(new StageSprite(203, 317, 52, 52, getSkin("stage" + stageName + "/X.png", 64, 64), getDepth()));
			add(new StageSprite(251, 317, 24, 52, getSkin("stage" + stageName + "/I.png", 32, 64), getDepth()));
			add(new StageSprite(273, 317, 50, 52, getSkin("stage" + stageName + "/T.png", 64, 64), getDepth()));
		}};
		
		highlightedLetters = new ArrayList<StageSprite>(){{
			add(new StageSprite(156, 311, 56, 64, getSkin("stage" + stageName + "/E_light.png", 64, 64), getDepth()));
			add(new StageSprite(196, 311, 64, 64, getSkin("stage" + stageName + "/X_light.png", 64, 64), getDepth()));
			add(new StageSprite(244, 311, 36, 64, getSkin("stage" + stageName + "/I_light.png", 64, 64), getDepth()));
			add(new StageSprite(264, 311, 64, 64, getSkin("stage" + stageName + "/T_light.png", 64, 64), getDepth()));
		}};
		
		pointerPositions = new ArrayList<PointF>() {{			
			add(new PointF(StagePosition.applyH(160), StagePosition.applyV(268)));
			add(new PointF(StagePosition.applyH(202), StagePosition.applyV(268)));
			add(new PointF(StagePosition.applyH(237), StagePosition.applyV(268)));
			add(new PointF(StagePosition.applyH(270), StagePosition.applyV(268)));			
		}};
		
		for (StageSprite sprite : letters) {
			attachAndRegisterTouch(sprite);
			// Every letter starts unlit. The flag must be a Boolean because it is cast back on
			// every frame and on every tap.
			sprite.setUserData(false);
		}
		
		for (StageSprite sprite : highlightedLetters) {
			sprite.setVisible(false);
			attachChild(sprite);
		}
		
		pointer = new StageSprite(160, 268, 50, 50, getSkin("stage" + stageName + "/pointer.png", 64, 64), getDepth());
		attachChild(pointer);
		
		super.initRoom();
	}

	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		
		boolean complete = true;
		for (int i = 0; i < letters.size(); i++) {
			// highlightedLetters is indexed in step with letters, so the two lists must keep the
			// same order and length.
			highlightedLetters.get(i).setVisible((Boolean)letters.get(i).getUserData());
			if (!highlightedLetters.get(i).isVisible()) {
				complete = false;
			}
		}
		
		// Checked every frame, but passLevel runs only once and never after the door is open.
		if (complete && !isSolved && !door.isOpen()) {
			isSolved = true;
			passLevel();
		}		
	}		
	
	@Override
	public boolean onAreaTouched(TouchEvent e, Scene.ITouchArea area, float posX, float posY) {	
		try {
			
			if (mainScene.isDialogShowed()) return false;
			if (super.onAreaTouched(e, area, posX, posY)) return true;
			
			if (e.isActionDown()) {
				
				if (isAnimating) return false;
				
				for (int i = 0; i < letters.size(); i++) {					
					StageSprite sprite = letters.get(i);
					
					if (sprite.equals(area)){
						
						SoundsEnum.CLICK.play();
						sprite.setUserData(!(Boolean)sprite.getUserData());
						
						// The pointer steps one letter towards the touched one; touching the letter under it undoes the toggle
						if (i < currentPointerPosition) {
							currentPointerPosition--;
						} else if (i > currentPointerPosition) {
							currentPointerPosition++;							
						} else {
							sprite.setUserData(!(Boolean)sprite.getUserData());
							return true;
						}
						
						// Example: with all letters unlit and the pointer on 0, tapping letter 2
						// lights it, the pointer steps to 1, and letter 1 is lit when the move
						// ends, so letters 1 and 2 are lit.
						pointer.registerEntityModifier(new MoveXModifier(0.75f, pointer.getX(), pointerPositions.get(currentPointerPosition).x,
								new EntityModifierListenerAdapter(){
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {							
										isAnimating = true;
									}
									
									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										// The second toggle comes only when the move finishes, so
										// the completion check sees both changes only after the
										// animation.
										isAnimating = false;
										letters.get(currentPointerPosition).setUserData(!(Boolean)letters.get(currentPointerPosition).getUserData());										
									}
								}));						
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
		// Letters, highlights and pointer each fade over 0.5 seconds. super.passLevel runs as soon
		// as the modifiers are registered, not when they finish.
		for (int i = 0; i < letters.size(); i++) {
			letters.get(i).registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
			highlightedLetters.get(i).registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
		}
		pointer.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f));
		super.passLevel();
	}
}
