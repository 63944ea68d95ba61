/*
 * Runs a timing puzzle: a ball loops across the screen, first sliding, then hopping 24 times, then
 * gliding off. One counted event is needed during the hop window of each of five passes to light
 * five counters. The ball's sequence listener opens the window on each pass and resets the
 * per-pass flags when the hops end. Each frame while Constants.IS_SHAKE is true, onEnterFrame
 * either counts one event inside the window or clears all progress outside it. Five counted events
 * open the doors and stop any further counting.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage56 extends TopRoom {
	
	/**
	 * Five counter sprites, lit left to right as numberOfShakes grows.
	 */
	private ArrayList<StageSprite> lights;
	private StageSprite ball;
	
	
	/**
	 * True from the start of sub-sequence 1 until the end of sub-sequence 24, on passes that have
	 * not failed.
	 */
	private boolean isCanShake = false;
	/**
	 * Allows only one counted event per pass; it is reset when sub-sequence 24 finishes.
	 */
	private boolean isShaked = false;
	/**
	 * Also the index of the next light to turn on, from 0 to 4.
	 */
	private int numberOfShakes = 0;	
	/**
	 * Set by an event outside the window; it keeps the window shut until the current pass ends.
	 */
	private boolean isFailed = false;
	
	/**
	 * Set after passing so that onEnterFrame stops, which also keeps lights.get from being called
	 * with index 5.
	 */
	private boolean isGameOver = false;
	
	
	public Stage56(GameScene aGameScene) {
		super(aGameScene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
		
	}
	
	protected void initRoom() {
		stageName = "56";
		
		initSides(148, 137, 256, 512);
		
		
		// Light 0 uses the original region and the others get deep copies, so each sprite has its
		// own TextureRegion instance.
		TextureRegion lightSkin = getSkin("stage"+stageName+"/counter-lights.png", 64, 64);
		lights = new ArrayList<StageSprite>();
		lights.add(new StageSprite(149, 92, 46, 46, lightSkin, getDepth()));
		lights.add(new StageSprite(182, 91, 46, 46, lightSkin.deepCopy(), getDepth()));
		lights.add(new StageSprite(215, 91, 46, 46, lightSkin.deepCopy(), getDepth()));
		lights.add(new StageSprite(248, 91, 46, 46, lightSkin.deepCopy(), getDepth()));
		lights.add(new StageSprite(279, 92, 46, 46, lightSkin.deepCopy(), getDepth()));
		
		
		for(StageSprite light : lights){
			attachChild(light);
			light.setVisible(false);
		}
		
		
		
		// The ball starts at (-100, -100) and is positioned by the looping modifier registered
		// next.
		ball = new StageSprite(-100, -100, 48, 52, getSkin("stage"+stageName+"/slider-button.png", 64, 64), getDepth());
		attachChild(ball);
		// shaking counts only while the ball bounces (sub-sequences 1..24)
		ball.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new SequenceEntityModifier.ISubSequenceShapeModifierListener(){

					@Override
					public void onSubSequenceStarted(IModifier<IEntity> pModifier, IEntity pItem, int pIndex) {
						// Index 1 is the first 0.1 s hop after the 5 s slide; on a pass that has
						// already failed, the window stays shut.
						if(pIndex == 1 && !isFailed){
							isCanShake = true;							
						}						
					}

					@Override
					public void onSubSequenceFinished(IModifier<IEntity> pModifier, IEntity pItem, int pIndex) {
						// Index 24 is the last 0.1 s hop, so the window lasts 24 × 0.1 = 2.4 s of
						// each 8.4 s pass. The 1 s glide and the next slide both count as outside
						// the window, and clearing the three flags here lets the next pass start
						// fresh.
						if(pIndex == 24){
							isCanShake = false;
							isFailed = false;
							isShaked = false;
						}
					}
					
				},
				new MoveModifier(5.0f,
						StagePosition.applyH(-48), StagePosition.applyH(276),
						StagePosition.applyV(51), StagePosition.applyV(51)),
				new MoveModifier(0.1F,
						StagePosition.applyH(276), StagePosition.applyH(280),
						StagePosition.applyV(51), StagePosition.applyV(47)),
				new MoveModifier(0.1F,
						StagePosition.applyH(280), StagePosition.applyH(288),
						StagePosition.applyV(47), StagePosition.applyV(57)),
				new MoveModifier(0.1F,
						StagePosition.applyH(288), StagePosition.applyH(295),
						StagePosition.applyV(57), StagePosition.applyV(38)),
				new MoveModifier(0.1F,
						StagePosition.applyH(295), StagePosition.applyH(303),
						StagePosition.applyV(38), StagePosition.applyV(68)),
				new MoveModifier(0.1F,
						StagePosition.applyH(303), StagePosition.applyH(309),
						StagePosition.applyV(68), StagePosition.applyV(70)),
				new MoveModifier(0.1F,
						StagePosition.applyH(309), StagePosition.applyH(311),
						StagePosition.applyV(70), StagePosition.applyV(28)),
				new MoveModifier(0.1F,
						StagePosition.applyH(311), StagePosition.applyH(318),
						StagePosition.applyV(28), StagePosition.applyV(85)),
				new MoveModifier(0.1F,
						StagePosition.applyH(318), StagePosition.applyH(325),
						StagePosition.applyV(85), StagePosition.applyV(2)),
				new MoveModifier(0.1F,
						StagePosition.applyH(325), StagePosition.applyH(333),
						StagePosition.applyV(2), StagePosition.applyV(108)),
				new MoveModifier(0.1F,
						StagePosition.applyH(333), StagePosition.applyH(340),
						StagePosition.applyV(108), StagePosition.applyV(-15)),
				new MoveModifier(0.1F,
						StagePosition.applyH(340), StagePosition.applyH(347),
						StagePosition.applyV(-15), StagePosition.applyV(120)),
				new MoveModifier(0.1F,
						StagePosition.applyH(347), StagePosition.applyH(355),
						StagePosition.applyV(120), StagePosition.applyV(-21)),
				new MoveModifier(0.1F,
						StagePosition.applyH(355), StagePosition.applyH(362),
						StagePosition.applyV(-21), StagePosition.applyV(113)),
				new MoveModifier(0.1F,
						StagePosition.applyH(362), StagePosition.applyH(369),
						StagePosition.applyV(113), StagePosition.applyV(-7)),
				new MoveModifier(0.1F,
						StagePosition.applyH(369), StagePosition.applyH(377),
						StagePosition.applyV(-7), StagePosition.applyV(94)),
				new MoveModifier(0.1F,
						StagePosition.applyH(377), StagePosition.applyH(385),
						StagePosition.applyV(94), StagePosition.applyV(14)),
				new MoveModifier(0.1F,
						StagePosition.applyH(385), StagePosition.applyH(391),
						StagePosition.applyV(14), StagePosition.applyV(75)),
				new MoveModifier(0.1F,
						StagePosition.applyH(391), StagePosition.applyH(399),
						StagePosition.applyV(75), StagePosition.applyV(33)),
				new MoveModifier(0.1F,
						StagePosition.applyH(399), StagePosition.applyH(407),
						StagePosition.applyV(33), StagePosition.applyV(62)),
				new MoveModifier(0.1F,
						StagePosition.applyH(407), StagePosition.applyH(413),
						StagePosition.applyV(62), StagePosition.applyV(42)),
				new MoveModifier(0.1F,
						StagePosition.applyH(413), StagePosition.applyH(421),
						StagePosition.applyV(42), StagePosition.applyV(54)),
				new MoveModifier(0.1F,
						StagePosition.applyH(421), StagePosition.applyH(429),
						StagePosition.applyV(54), StagePosition.applyV(46)),
				new MoveModifier(0.1F,
						StagePosition.applyH(429), StagePosition.applyH(437),
						StagePosition.applyV(46), StagePosition.applyV(53)),
				new MoveModifier(0.1F,
						StagePosition.applyH(437), StagePosition.applyH(442),
						StagePosition.applyV(53), StagePosition.applyV(51)),
				new MoveModifier(1.0f,
						StagePosition.applyH(442), StagePosition.applyH(480),
						StagePosition.applyV(51), StagePosition.applyV(51))
				)));
		
		
		super.initRoom();
	}
	
	@Override
	protected void showRoom() {		
		super.showRoom();
	}

		
	public void onEnterFrame() {
		super.onEnterFrame();
		try {
			// Nothing happens in a frame unless Constants.IS_SHAKE is true.
			if(!isGameOver && Constants.IS_SHAKE)
				if(isCanShake){
					if(!isShaked){
						// isShaked stays true until the pass ends, so an event that lasts many
						// frames or repeats within one pass lights only one counter.
						isShaked = true;		
						SoundsEnum.SUCCESS.play();
						lights.get(numberOfShakes).setVisible(true);
						numberOfShakes++;
						// Example: the fifth counted event lights lights.get(4), raises the count
						// to 5 and passes the level.
						if(numberOfShakes == 5)
							passLevel();
					}					
				} else {
					// shaking outside the bounce window resets the progress
					if(!isFailed){
						// isFailed makes the reset happen once per pass. If it is set before
						// sub-sequence 1, that whole pass cannot open the window; for example, an
						// event during the 5 s slide clears every light, and counting resumes only
						// on the next pass.
						isFailed = true;	
						numberOfShakes = 0;
						for(StageSprite light : lights){
							light.setVisible(false);
						}
					}
					
				}
		} catch (Exception e) {
			
		}

	}


	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if(mainScene.isDialogShowed()){
				return false;
			}
			// Taps go only to the TopRoom handler; this stage has no tap logic of its own.
			if(super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} 		
		} catch(Exception e) {
		}
		return false;
	}
	
	
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		try {
			if(pSceneTouchEvent.isActionUp()) {

			}
		} catch(Exception e)
		{
			
		}
		// All scene touches go on to the parent handler.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	public void passLevel() {
		openDoors();
		isGameOver = true;
	}
}
