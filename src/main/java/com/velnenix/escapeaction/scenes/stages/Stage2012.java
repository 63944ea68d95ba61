/*
 * Runs a star puzzle. Dragging a leg sprite around its pivot raises the alpha of a set of light
 * sprites, and every frame fades them back down. When the star glow reaches full alpha, the star
 * explodes and reveals a key that opens the door. onAreaTouched starts the drag on a leg touch and
 * handles the key pickup and door use. onSceneTouchEvent turns move events into the leg's rotation
 * and the light gain, and onEnterFrame applies the fade. The flags isLegTouched and isExplosed
 * link these handlers.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Stage2012 extends TopRoom {
	
	private StageSprite leg;
	private StageSprite star;
	private StageSprite key;
	/**
	 * Element 0 is the star glow and decides when the explosion fires. The rest are smaller lights
	 * that brighten and fade together with it.
	 */
	private ArrayList<StageSprite> ballLights;
	private StageObject explosion;
	
	private float pValueX, pValueY;
	private float directionX, directionY;
	private float previousRotationAngle, rotationAngle;
	
	private PointF rotationCenter;
	
	private boolean isLegTouched = false;
	private boolean isExplosed = false;
	
	/**
	 * alphaStep is the fade per frame and rotationAlphaStep the gain per move event that changes
	 * the angle. With one changed move per frame, the net gain is 0.02 per frame, so reaching full
	 * glow from zero takes about 50 frames of dragging.
	 */
	private float alphaStep = -0.01f;
	private float rotationAlphaStep = 0.03f;

	public Stage2012(GameScene parentScene) {
		super(parentScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "2012";
		
		initSides(159, 128, 512, 512, true);
		
		star = new StageSprite(31, 0, getSkin("stage"+stageName+"/star.jpg", 128, 128), getDepth());
		attachChild(star);
		
		TextureRegion light = getSkin("stage"+stageName+"/light.png", 64, 64);
		
		ballLights = new ArrayList<StageSprite>();
		ballLights.add(new StageSprite(38, 4, getSkin("stage"+stageName+"/star_light.png", 128, 128), getDepth()));
		
		ballLights.add(new StageSprite(67, 305, light, getDepth()));
		ballLights.add(new StageSprite(95, 341, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(100, 296, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(23, 201, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(48, 111, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(45, 164, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(53, 226, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(84, 255, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(22, 255, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(78, 205, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(-2, 306, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(10, 346, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(44, 347, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(31, 290, light.deepCopy(), getDepth()));
		ballLights.add(new StageSprite(134, 326, light.deepCopy(), getDepth()));
		
		for (StageSprite b : ballLights) {
			attachChild(b);
			// Standard alpha blending makes setAlpha visibly fade each light. All lights start at
			// alpha 0.
			b.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			b.setAlpha(0);
		}
		
		rotationCenter = new PointF(26, 84);
		leg = new StageSprite(301, 432, getSkin("stage"+stageName+"/leg.png", 128, 128), getDepth());
		// The pivot is given in skin units and is converted with the same applyH and applyV calls
		// used for the drag direction, so the two stay consistent.
		leg.setRotationCenter(StagePosition.applyH(rotationCenter.x), StagePosition.applyV(rotationCenter.y));
		attachAndRegisterTouch(leg);
		
		key = new StageSprite(48, 13, getSkin("stage"+stageName+"/key.png", 64, 64), getDepth());
		attachAndRegisterTouch(key);
		key.setVisible(false);
		
		// Four columns by three rows of frames on one texture. It stays hidden until explodeStar.
		explosion = new StageObject(35, -3, getTiledSkin("stage"+stageName+"/explosion.png", 512, 256, 4, 3), 0, getDepth());
		attachChild(explosion);
		explosion.setVisible(false);
		
		super.initRoom();
	}
	
	@Override
	public void onEnterFrame() {
		super.onEnterFrame();
		// Fading runs only while the glow is above zero, and stops permanently after the
		// explosion.
		if (ballLights.get(0).getAlpha() > 0 && !isExplosed)
			increaseLight(alphaStep);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {

			if (mainScene.isDialogShowed())
				return false;
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY))
				return true;
			if (pSceneTouchEvent.isActionDown()) {
				if (leg.equals(pTouchArea)) {
					SoundsEnum.CLICK.play();
					isLegTouched = true;
					return true;
				} else if (key.equals(pTouchArea) && key.isVisible()) {
					addItem(key);
					return true;
				} else if (door.equals(pTouchArea) && isSelectedItem(key)) {
					removeSelectedItem();
					openDoors();
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionMove() && isLegTouched) {
			pValueX = pSceneTouchEvent.getX();
			pValueY = pSceneTouchEvent.getY();
			// Vector from the pivot, in scene coordinates, to the finger.
			directionX = pValueX-(leg.getX()+StagePosition.applyH(rotationCenter.x));
			directionY = pValueY-(leg.getY()+StagePosition.applyV(rotationCenter.y));
			// atan2 gives -180 to 180 degrees with 0 pointing right. Adding 90 turns straight up
			// into 0, and any result at or below 0 gets 360 added, so the angle lies in (0, 360].
			// A finger straight above gives -90+90=0, which becomes 360; a finger to the right
			// gives 0+90=90.
			rotationAngle = (((MathUtils.radToDeg((float) Math.atan2(directionY, directionX))) + 90f <= 0) ? (((MathUtils.radToDeg((float) Math.atan2(directionY, directionX))) + 90f)+360) : ((MathUtils.radToDeg((float) Math.atan2(directionY, directionX))) + 90f));
			leg.setRotation(rotationAngle);
			// Only a change of angle brightens the lights, so holding still while pressed lets
			// them fade.
			if (rotationAngle != previousRotationAngle)
				increaseLight(rotationAlphaStep);
			if (ballLights.get(0).getAlpha() >= 1 && !isExplosed)
				explodeStar();
			previousRotationAngle = rotationAngle;
		}
		// Lifting the finger anywhere ends the drag.
		if (pSceneTouchEvent.isActionUp()) {
			isLegTouched = false;
		}
				
		// Always forwards to the parent handler after the drag logic.
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	private void increaseLight(float alphaStep) {
		for (StageSprite b : ballLights) {
			b.setAlpha(b.getAlpha()+alphaStep);
		}
	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}
	
	/**
	 * Hides the glow and the star, plays the explosion once at 50 ms per frame, then hides it and
	 * reveals the key for pickup when the animation ends.
	 */
	private void explodeStar() {
		isExplosed = true;
		ballLights.get(0).setVisible(false);
		star.setVisible(false);
		explosion.setVisible(true);
		explosion.animate(50, false, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				explosion.setVisible(false);
				key.setVisible(true);
			}
		});
	}

}
