/*
 * Runs a five-ball jumping puzzle: tapping a resting ball launches it up by its own height and
 * back down, and each frame every ball shows tile 1 while above a fixed line and tile 0 otherwise.
 * The doors open in any frame where all five balls are above the line at once, so taps must be
 * timed so every ball is airborne together.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageObjectCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;
import org.anddev.andengine.util.modifier.ease.EaseCubicOut;

public class Stage14 extends TopRoom {
	private ArrayList<StageObjectCircle> balls;
	private StageSprite rope;
	
	/**
	 * A ball counts as raised while its Y is below this scaled line.
	 */
	private final float ballEdgeY = StagePosition.applyV(254);
	private final float jumpSpeed = StagePosition.applyV(275);
	/**
	 * Jump height per ball, matched to the balls by list index.
	 */
	private ArrayList<Float> ballsJumpHeight;

	public Stage14(GameScene scene) {
		super(scene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "14";
		initSides(142, 159, 256, 512);
		
		final TiledTextureRegion ballsTexture = getTiledSkin("stage" + stageName + "/balls.png", 256, 128, 2, 1);
		
		balls = new ArrayList<StageObjectCircle>(5) {
			{
				add(new StageObjectCircle(45, 462, 77, 77, ballsTexture, 0, getDepth()));
				add(new StageObjectCircle(123, 462, 77, 77, ballsTexture.deepCopy(), 0, getDepth()));
				add(new StageObjectCircle(200, 462, 77, 77, ballsTexture.deepCopy(), 0, getDepth()));
				add(new StageObjectCircle(276, 462, 77, 77, ballsTexture.deepCopy(), 0, getDepth()));
				add(new StageObjectCircle(353, 462, 77, 77, ballsTexture.deepCopy(), 0, getDepth()));
			}
		};
		
		for (StageObject ball: balls) {
			// False means resting; the jump modifier sets it true while running, so a tap cannot
			// start a second jump mid-air.
			ball.setUserData(false);
			attachAndRegisterTouch(ball);
		}
		
		ballsJumpHeight = new ArrayList<Float>(5) {
			{
				add(StagePosition.applyV(230));
				add(StagePosition.applyV(350));
				add(StagePosition.applyV(290));
				add(StagePosition.applyV(420));
				add(StagePosition.applyV(330));
			}
		};
		
		rope = new StageSprite(0, 310, 480, 20, getSkin("stage" + stageName + "/rope.png", 512, 32), getDepth());
		attachChild(rope);
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		try {
			boolean puzzleComplete = true;
			for (StageObject ball : balls) {
				// Smaller Y is higher on screen, so a ball above the line shows its raised tile.
				if (ball.getY() < ballEdgeY) {
					ball.setCurrentTileIndex(1);
				} else {
					ball.setCurrentTileIndex(0);
					puzzleComplete = false;
				}
			}

			if (puzzleComplete)	openDoors();
		} catch (Exception e) {}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) return false;
			
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
			
			if (pSceneTouchEvent.isActionDown()) {
				// Counts the balls tested so far so the tapped ball picks the height at its own
				// index; it is not advanced on a match because the method returns.
				int i = 0;
				for (StageObjectCircle ball : balls) {
					if (ball.equals(pTouchArea) && !(Boolean)ball.getUserData()) {
						SoundsEnum.CLICK.play();
						// At a fixed speed the duration grows with the height, and the rise and
						// fall each take half of it.
						final float jumpTime = ballsJumpHeight.get(i) / jumpSpeed;
						// The rise eases out so the ball slows at the top and the fall eases in so
						// it speeds up; both legs use the Y read at tap time, so the ball lands
						// where it started.
						ball.registerEntityModifier(new SequenceEntityModifier(new EntityModifierListenerAdapter() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								ball.setUserData(true);
							};
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								ball.setUserData(false);
							};
						},
								new MoveYModifier(jumpTime/2, ball.getY(), ball.getY() - ballsJumpHeight.get(i), EaseCubicOut.getInstance()),
								new MoveYModifier(jumpTime/2, ball.getY() - ballsJumpHeight.get(i), ball.getY(), EaseCubicIn.getInstance())
								));
						return true;
					}
					i++;
				}
			}
		} catch (Exception e) {
			
		}
		return false;
	}
}
