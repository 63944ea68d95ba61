/*
 * Runs a room where three locks must be slid out of their slots before a rune quiz starts.
 * Dragging a lock left past applyH(165) hides it and its slot; when the third one goes, the first
 * rune shield slides away and a green ball appears. Holding the ball and sweeping it across the
 * four hidden buttons A to D builds a letter sequence, and once that sequence contains the current
 * rune's answer the next shield slides away and the ball moves on. After the third answer the ball
 * is hidden and the doors open.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage169 extends TopRoom {
	
	private ArrayList<StageSprite> lockBack;
	private ArrayList<StageSprite> locks;
	private ArrayList<StageSprite> shields;
	/**
	 * One answer per shield, looked up by currentQuestion.
	 */
	private String[] answers;
	
	private StageSprite greenBall;
	
	/**
	 * Index of the rune being asked: -1 until every lock is removed, and equal to shields.size()
	 * once the quiz is finished.
	 */
	private int currentQuestion;
	/**
	 * Count of removed locks; raised to 4 after the third so that the quiz start cannot run a
	 * second time.
	 */
	private int hiddenLocks;
	
	public Stage169(GameScene parentScene) {
		super(parentScene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "169";
		
		initSides(163, 160, 256, 512, true);
		
		currentQuestion = -1;
		hiddenLocks = 0;
		answers = new String[]{"ABC", "BADCA", "CBDAC"};
		
		final TextureRegion lockTexture1 = getSkin("stage169/slot1.png", 256, 64);
		final TextureRegion lockTexture2 = getSkin("stage169/slot2.png", 256, 64);
		final TextureRegion lockTexture3 = getSkin("stage169/slot3.png", 256, 64);
		lockBack = new ArrayList<StageSprite>(){{
			add(new StageSprite(163, 212, 174, 53, lockTexture1, getDepth()));
			add(new StageSprite(163, 281, 174, 53, lockTexture2, getDepth()));
			add(new StageSprite(163, 351, 174, 53, lockTexture3 , getDepth()));
		}};
		
		final TextureRegion lock = getSkin("stage169/lock.png", 64, 64);
		locks = new ArrayList<StageSprite>(){{
			add(new StageSprite(284, 213, 50, 50, lock, getDepth()));
			add(new StageSprite(284, 282, 50, 50, lock.deepCopy(), getDepth()));
			add(new StageSprite(284, 352, 50, 50, lock.deepCopy(), getDepth()));
		}};
		
		final TextureRegion shield1 = getSkin("stage169/picture1.png", 128, 128);
		final TextureRegion shield2 = getSkin("stage169/picture2.png", 128, 128);
		final TextureRegion shield3 = getSkin("stage169/picture3.png", 128, 128);
		shields = new ArrayList<StageSprite>(){{
			add(new StageSprite(1, 70, 117, 120, shield1, getDepth()));
			add(new StageSprite(1, 191, 117, 120, shield2, getDepth()));
			add(new StageSprite(1, 313, 117, 120, shield3, getDepth()));
		}};
		
		buttons = new ArrayList<UnseenButton>(){{
			// The order matters beyond the letters: openNextRune moves the ball to
			// buttons.get(currentQuestion), so rune 0 starts at A, rune 1 at B and rune 2 at C.
			add(new UnseenButton(148, 363, 60, 60, getDepth(), "A"));
			add(new UnseenButton(148, 180, 60, 60, getDepth(), "B"));
			add(new UnseenButton(278, 180, 60, 60, getDepth(), "C"));
			add(new UnseenButton(278, 363, 60, 60, getDepth(), "D"));
		}};
		
		// Starts over button A and stays hidden until all locks are gone.
		greenBall = new StageSprite(145, 363, 60, 60, getSkin("stage169/sphere.png", 128, 128), getDepth());
		greenBall.setVisible(false);
		
		for (StageSprite lockBack : lockBack) {
			attachChild(lockBack);
		}
		
		for (StageSprite lockSprite : locks) {
			attachAndRegisterTouch(lockSprite);
		}
		
		for (StageSprite shield : shields) {
			attachChild(shield);
		}
		
		attachAndRegisterTouch(greenBall);
		
		super.initRoom();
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
				
				for (StageSprite lock : locks) {
					// Only visible locks can be grabbed, so removed ones ignore touches.
					if (lock.equals(pTouchArea) && lock.isVisible()) {
						lock.setSelected(true);
						lock.setShiftX(pSceneTouchEvent.getX());
						
						SoundsEnum.CLICK.play();
						
						return true;
					}
				}
				
				if (greenBall.equals(pTouchArea) && greenBall.isVisible()) {
					greenBall.setSelected(true);
					SoundsEnum.CLICK.play();
					
					return true;
				}
				
			}
			
		} catch (Exception e) {
			
		}
		return false;
	}
	
	/**
	 * Advances to the next rune, sliding its shield to applyH(-100) and moving the ball onto that
	 * rune's start button; past the last shield it hides the ball and opens the doors instead.
	 */
	private void openNextRune() {
		currentQuestion++;
		if (currentQuestion < shields.size()) {
			shields.get(currentQuestion).registerEntityModifier(new MoveXModifier(0.3f, shields.get(currentQuestion).getX(), StagePosition.applyH(-100)));
			greenBall.registerEntityModifier(new MoveModifier(0.4f, greenBall.getX(), buttons.get(currentQuestion).getX(), greenBall.getY(), buttons.get(currentQuestion).getY()));
		} else {
			greenBall.hide();
			openDoors();
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
				
				for (StageSprite lock : locks) {
					// A lock moves only leftward; once its next X would reach applyH(165) or less
					// it is removed rather than dragged.
					if (lock.isSelected() && lock.getNextX(pSceneTouchEvent.getX()) < lock.getX()) {
						if (lock.getNextX(pSceneTouchEvent.getX()) > StagePosition.applyH(165)) {
							lock.drag(pSceneTouchEvent.getX(), 0);
						} else {
							lock.setVisible(false);
							lock.setSelected(false);
							
							lockBack.get(locks.indexOf(lock)).hide();
							
							hiddenLocks++;
							playSuccessSound();
							if (hiddenLocks == 3) {
								openNextRune();
								greenBall.setVisible(true);
								hiddenLocks++;
							}
						}
					} 
				}
				
				if (greenBall.isSelected()) {
					for (UnseenButton button : buttons) {
						// A button counts only when the finger enters it while it is not already
						// selected, and selecting it clears the others. Staying inside one button
						// therefore adds its letter once, while leaving and coming back adds it
						// again; for rune 1 the stroke must pass B, A, D, C, A in order.
						if (button.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && !button.isSelected()) {
							
							clickedData += button.getData();
							
							for (UnseenButton b : buttons) {
								b.setSelected(false);
							}
							button.setSelected(true);
							
							// Matching with contains lets stray letters come first, so a stroke
							// giving "CABC" still solves "ABC".
							if (clickedData.contains(answers[currentQuestion])) {
								clickedData = "";
								openNextRune();
								return true;
							}
						}
					}
				}
			} 
			// Lifting the finger drops every selection and clears the collected letters, so each
			// answer must be drawn in a single stroke.
			if (pSceneTouchEvent.isActionUp()) {
				for (StageSprite lock : locks) {
					lock.setSelected(false);
				}
				greenBall.setSelected(false);
				for (UnseenButton b : buttons) {
					b.setSelected(false);
					clickedData = "";
				}
			}
			
		} catch (Exception e) {
			
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public void passLevel() {
		// Hides whatever slots, locks and ball are still shown, skipping sprites whose alpha is
		// already 0, before the inherited pass runs.
		for (StageSprite sprite : lockBack) {
			if (sprite.getAlpha() != 0) {
				sprite.hide();
			}
		}
		for (StageSprite sprite : locks) {
			if (sprite.getAlpha() != 0) {
				sprite.hide();
			}
		}
		if (greenBall.isVisible()) {
			greenBall.hide();
		}
		
		super.passLevel();
	}
	
}
