/*
 * Runs a bath puzzle in which shaking the device sends 21 bubbles of four sizes rising, and
 * popping them in the size order of code opens the doors. onEnterFrame starts a round only while
 * isCanShake is true. startBubbles staggers each bubble's rise by its list position and puts it
 * back at the bottom when its rise ends. A timer set for the end of the round shuffles the list,
 * resets progress and allows the next shake. Each tap on a bubble plays its pop animation and
 * passes its size ID to checkCode, which steps through code or locks at -1 until the round's timer
 * resets it.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.Point;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage101 extends TopRoom {

	// можно ли снова запустить пузыри встряской
	private boolean isCanShake = true;

	// координаты, откуда ползут пузыри
	private float bubbleStartY = 447;
	private int leftBorder = 58;
	private int rightBorder = 295;

	// количество пузырей
	private int numberOfBubbles = 7;
	
	private float minSpeed = 5f;
	private float maxSpeed = 10f;
	private float maxDelay = 10f;
	private float delayStep = 0.5f;
	
	private StageSprite bathBack;
	private StageSprite bathFront;

	//Порядок пузырей (символы правильного порядка)
	private int[] code = new int[]{0, 1, 2, 3, 2, 1, 0};
	//Текущая позиция в коде (-1 после ошибки)
	private int currentBubble = 0;
	
	/**
	 * Size ID for each bubble, used only while the bubbles are built; after a shuffle, the list
	 * order decides the launch order instead.
	 */
	private int[] bubbleIDs;
	/**
	 * Width and height for each size ID 0–3, largest first; Bubble's constructor reads it, so it
	 * must be filled before any Bubble is created.
	 */
	private Point[] bubbleSizes;
	
	private ArrayList<Bubble> bubbles;

	private Random r;
	
	//пузырь с анимацией лопания
	private class Bubble extends Entity {
		/**
		 * Intact bubble sprite; it and bubbleAnimation sit at the same spot inside this entity and
		 * are switched by visibility.
		 */
		private StageSprite bubble;
		private int bubbleID;
		private StageObject bubbleAnimation;
		
		public StageSprite getBubble() {
			return bubble;
		}
		
		public int getBubbleID() {
			return bubbleID;
		}
		
		public Bubble(float pX, float pY, int bubbleID, TextureRegion pTextureRegion, TiledTextureRegion pTiledTextureRegion, int depth) {
			// Coordinates passed in are scaled through StagePosition here, so callers give
			// unscaled values such as getRandomX and bubbleStartY.
			super(StagePosition.applyH(pX), StagePosition.applyV(pY));
			this.setZIndex(depth);
			
			this.bubbleID = bubbleID;
			
			bubble = new StageSprite(0, 0, bubbleSizes[bubbleID].x, bubbleSizes[bubbleID].y, pTextureRegion, 1);
			
			bubbleAnimation = new StageObject(0, 0, 219, 196, pTiledTextureRegion, 0, 2);
			
			// The 219×196 animation is centred on the bubble by subtracting roughly half its size,
			// 109 and 98, scaled like other positions.
			bubbleAnimation.setPosition(bubble.getCenterX() - StagePosition.applyH(109), bubble.getCenterY() - StagePosition.applyV(98));
			
			attachChild(bubble);
			attachChild(bubbleAnimation);
			
			prepareForAnimation();
		}
		
		public void playAnimation() {
			bubble.setVisible(false);
			bubbleAnimation.setVisible(true);
			
			// Unregistering the popped bubble keeps a second tap from scoring it again during the
			// same rise.
			unregisterTouchArea(getBubble());
			
			// Plays at 50 ms per frame without looping, and hides itself when its last frame ends.
			bubbleAnimation.animate(50, false, new AnimatedSprite.IAnimationListener(){
				@Override		
				public void onAnimationEnd(AnimatedSprite animatedSprite) {
					bubbleAnimation.setVisible(false);
				}
			});
		}
		
		/**
		 * Shows the intact bubble again; used at construction and each time the bubble goes back
		 * to the bottom.
		 */
		public void prepareForAnimation() {
			bubble.setVisible(true);
			bubbleAnimation.setVisible(false);
		}
	}
	
	public Stage101(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "101";
		initSides(183, 100, 256, 512);
		
		r = new Random();
		
		bathBack = new StageSprite(15, 391, 415, 200, getSkin("stage" + stageName + "/bath.png", 512, 256), getDepth());
		attachChild(bathBack);
		
		TextureRegion bubble = getSkin("stage" + stageName + "/bubble.png", 128, 128);
		TiledTextureRegion animation = getTiledSkin("stage" + stageName + "/bubbleAnimation.png", 1024, 512, 3, 2);
		
		bubbles = new ArrayList<Bubble>();
		
		leftBorder = 58;
		rightBorder = 295;
		
		bubbleSizes = new Point[4];
		
		bubbleSizes[0] = new Point(95, 93);
		bubbleSizes[1] = new Point(80, 78);
		bubbleSizes[2] = new Point(60, 58); 
		bubbleSizes[3] = new Point(45, 44);
		
		// Three runs of the code pattern 0,1,2,3,2,1,0, so a round has 21 bubbles, and before any
		// shuffle the list launches in this order.
		bubbleIDs = new int[] {0, 1, 2, 3, 2, 1, 0, 0, 1, 2, 3, 2, 1, 0, 0, 1, 2, 3, 2, 1, 0};
		numberOfBubbles = bubbleIDs.length;
		
		bubbleStartY = 447;
		maxDelay = 10f;
				
		for (int i = 0; i < numberOfBubbles; i++) {
			// Each bubble gets its own copies of the texture regions, so every pop animation keeps
			// its own current frame.
			bubbles.add(new Bubble(getRandomX(), bubbleStartY,
					bubbleIDs[i], bubble.deepCopy(), animation.deepCopy(), getDepth()));
			attachChild(bubbles.get(bubbles.size() - 1));
		}
		
		minSpeed = 5f;
		maxSpeed = 10f;
		delayStep = 0.5f;
		
		// Spans y 431 to 589 and is attached after the bubbles, whose start height of 447 falls
		// inside that span.
		bathFront = new StageSprite(15, 431, 415, 158, getSkin("stage" + stageName + "/bath_front.png", 512, 256), getDepth());
		attachChild(bathFront);
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		try {
		// isCanShake is cleared at once so a continuing shake does not restart the round on every
		// frame.
		if(Constants.IS_SHAKE && isCanShake){
			isCanShake = false;
			startBubbles();
		}
		} catch (Exception e) {}
	}

	private void startBubbles(){		
		
		for (final Bubble bubble : bubbles) {
			// Bubbles can be tapped only while a round runs; each is unregistered again when
			// popped or when its rise ends.
			registerTouchArea(bubble.getBubble());
			
			// Despite its name this value is the rise duration in seconds, from 5 to 10, so a
			// larger value means a slower bubble.
			float speed = minSpeed + r.nextFloat() * (maxSpeed - minSpeed);
			// Launch times step by 0.5 s with list position; with 21 bubbles the last one starts
			// after 10 s.
			float delay = delayStep * bubbles.indexOf(bubble);

			bubble.registerEntityModifier(
					new SequenceEntityModifier(new DelayModifier(delay), //Задержка перед стартом

							new MoveYModifier(speed, bubble.getY(), -bubble.getBubble().getHeight(),
									new IEntityModifier.IEntityModifierListener() {

						public void onModifierStarted(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
						}

						// When the rise ends above the top edge, the bubble stops taking touches,
						// moves to a new random X at the start height and shows its intact sprite
						// for the next round.
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
							
							unregisterTouchArea(bubble.getBubble());
							
							bubble.setPosition(
									StagePosition.applyH(getRandomX()),
									StagePosition.applyV(bubbleStartY));
							
							bubble.prepareForAnimation();
						}
					})));
		}
		
		//по окончании всего анимации, перемешиваем пузыри и устанавливаем неизвестный пока порядок
		mainScene.registerUpdateHandler(new TimerHandler(delayStep * (bubbles.size() - 1) + maxSpeed, false, new ITimerCallback()
		{
		    // Fires after the latest possible finish, 0.5 × 20 + 10 = 20 s for 21 bubbles: the
		    // last launch plus the longest rise. Shuffling changes the list positions that set
		    // each bubble's delay next round, and resetting currentBubble clears both a lock at -1
		    // and a finished code.
		    public void onTimePassed(final TimerHandler pTimerHandler)
		    {
		    	long seed = System.nanoTime();
				Collections.shuffle(bubbles, new Random(seed));
				
				currentBubble = 0;
				
				isCanShake = true;
		    }
		}));
	}
	
	//случайная X-координата в пределах зоны появления
	private float getRandomX() {
		// Returns a value from 58 up to 294, since nextInt excludes its bound of 237.
		return leftBorder + r.nextInt(rightBorder - leftBorder);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
		if (mainScene.isDialogShowed())
			return false;
		// nothing happened on inventory
		if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			return true;
		}

		if (pSceneTouchEvent.isActionDown()) {

			for (final Bubble bubble : bubbles) {
				if (bubble.getBubble().equals(pTouchArea)) {
					SoundsEnum.BUBBLE.play();
					
					bubble.playAnimation();
					
					// checkCode ignores pops while currentBubble is -1 after a wrong pop, or
					// already equals code.length, until the round's timer sets it back to 0.
					checkCode(bubble.getBubbleID());
					
					return true;
				}			
			}
		}
		
		} catch (Exception e) {}
		return false;
	}
	
	//Проверка правильности введенного кода
	private void checkCode(int bubbleID) {
		
		//если были ошибки
		if (currentBubble == -1 || currentBubble >= code.length)
			return;
		
		//если символ был неверным - устанавливаем -1 (неверно)
		if (code[currentBubble] != bubbleID){
			// Example: popping sizes 0, 1, 2 leaves currentBubble at 3; popping size 1 next fails
			// against code[3] = 3 and locks the round.
			currentBubble = -1;
			return;
		}
		
		//иначе переходим к следующему символу
		currentBubble++;
		
		//если код прошел правильно, то уровень пройден, дверь открывается
		if (currentBubble == code.length) 
			openDoors();
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}
}
