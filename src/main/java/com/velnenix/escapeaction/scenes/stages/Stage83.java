/*
 * Runs a rotation puzzle in which four tappable wheels each turn a matching decorative circle, and
 * the level passes once every circle is back at 0 degrees. Setup in initRoom attaches the circles,
 * then their frames, then the wheels, and sets the starting angles. A tap on a wheel starts
 * one-second animations on the wheel and on the circle at the same list index. The second wheel
 * also turns the circle at index 3. Each circle animation runs checkCode when it finishes, so the
 * check sees the final angle.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage83 extends TopRoom {

	/**
	 * Paired with circles by list index through indexOf, so both lists must keep the same order
	 * and size.
	 */
	private ArrayList<StageCircle> wheels;
	private ArrayList<StageSprite> circles;
	private ArrayList<StageSprite> frames;
	/**
	 * Blocks new taps while a wheel animation runs; it is cleared when the wheel's modifier starts
	 * and set again when it finishes.
	 */
	private boolean canTap;
	/**
	 * Degrees added per tap; otherAngle is the smaller step the second wheel gives to circle 3.
	 */
	private float angle = 30f;
	private float otherAngle = 15f;

	public Stage83(GameScene mainScene) {
		super(mainScene);
		canTap = true;
	}

	@Override
	protected void initRoom() {
		stageName = "83";
		initSides(149, 189, 256, 512);
		circles = new ArrayList<StageSprite>();
		circles.add(new StageSprite(316, 8, 154, 155, getSkin("stage" + stageName + "/upper_right.png", 256, 256), getDepth()));
		circles.add(new StageSprite(329, 404, 143, 144, getSkin("stage" + stageName + "/down_right.png", 256, 256), getDepth()));
		circles.add(new StageSprite(43, 4, 123, 124, getSkin("stage" + stageName + "/upper_left.png", 128, 128), getDepth()));
		circles.add(new StageSprite(1, 426, 139, 140, getSkin("stage" + stageName + "/down_left.png", 256, 256), getDepth()));
		// Only these angles are checked. Circle 0 at 60 needs 10 taps of 30 to wrap to 0. Circle 3
		// at 285 cannot reach 0 with 30 degree steps alone: three taps on wheel 1 bring circle 1
		// from 270 to 0 and circle 3 to 330, then one tap on wheel 3 brings it to 0.
		circles.get(0).setRotation(60);
		circles.get(1).setRotation(270);
		circles.get(2).setRotation(90);
		circles.get(3).setRotation(285);

		for (StageSprite circle : circles) {
			attachChild(circle);
		}

		frames = new ArrayList<StageSprite>();
		frames.add(new StageSprite(37, 0, 140, 134, getSkin("stage" + stageName + "/UL_frame.png", 256, 256), getDepth()));
		frames.add(new StageSprite(310, 0, 170, 176, getSkin("stage" + stageName + "/UR_frame.png", 256, 256), getDepth()));
		frames.add(new StageSprite(0, 422, 148, 178, getSkin("stage" + stageName + "/DL_frame.png", 256, 512), getDepth()));
		frames.add(new StageSprite(325, 386, 155, 176, getSkin("stage" + stageName + "/DR_frame.png", 256, 256), getDepth()));

		for (StageSprite frame : frames) {
			attachChild(frame);
		}

		TextureRegion skin = getSkin("stage" + stageName + "/vent.png", 128, 128);

		wheels = new ArrayList<StageCircle>();
		wheels.add(new StageCircle(161, 224, 77, 77, skin, getDepth()));
		wheels.add(new StageCircle(233, 224, 77, 77, skin.deepCopy(), getDepth()));
		wheels.add(new StageCircle(161, 296, 77, 77, skin.deepCopy(), getDepth()));
		wheels.add(new StageCircle(233, 296, 77, 77, skin.deepCopy(), getDepth()));

		for (StageCircle wheel : wheels) {
			attachAndRegisterTouch(wheel);
		}

		// Wheel angles only change what is drawn; checkCode never reads them.
		wheels.get(0).setRotation(60);
		wheels.get(1).setRotation(270);
		wheels.get(2).setRotation(90);
		wheels.get(3).setRotation(141);
		
		
		super.initRoom();
	}

	private void checkCode() {
		boolean result = true;
		for (StageSprite circle : circles){
			// The exact float comparison holds because every step is a whole number of degrees and
			// % 360 turns 360 into exactly 0.
			if (circle.getRotation()!=0) {
				result = false;
				break;
			}
		}
		if (result) {
			passLevel();
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			} else if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			} else {
				if (pSceneTouchEvent.isActionDown()) {
					if (canTap) {
						for (final StageSprite wheel : wheels) {
							if (wheel.equals(pTouchArea)) {
								SoundsEnum.CLICK.play();
								// Example: at 330, rotationTo is 0; from is then moved to -30 so
								// the animation runs forward from -30 to 0 instead of back through
								// 330 degrees.
								float rotationTo = (wheel.getRotation() + angle) % 360;
								float from = wheel.getRotation();
								if (from > rotationTo)
									from -= 360;
								wheel.registerEntityModifier(new RotationModifier(1f, from, rotationTo, new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										canTap = false;
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										canTap = true;

									}
								}));
								// The circle turns by the same step as its wheel. Its listener
								// runs checkCode, so the level can only pass after a circle's
								// animation has finished.
								rotationTo = (circles.get(wheels.indexOf(wheel)).getRotation() + angle) % 360;
								from = circles.get(wheels.indexOf(wheel)).getRotation();
								if (from > rotationTo)
									from -= 360;
								circles.get(wheels.indexOf(wheel)).registerEntityModifier(new RotationModifier(1f, from, rotationTo, new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										checkCode();
									}

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									}
								}));
								// the second wheel also turns the lower-left circle
								if (wheels.indexOf(wheel) == 1) {
									// Gives circle 3 a 15 degree turn, using the same wrap rule as
									// above. Example: from 285 it goes to 300.
									rotationTo = (circles.get(3).getRotation() + otherAngle) % 360;
									from = circles.get(3).getRotation();
									if (from > rotationTo)
										from -= 360;
									circles.get(3).registerEntityModifier(new RotationModifier(1f, from, rotationTo, new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											checkCode();
										}

										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										}
									}));
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// Reached even after a tap was handled, so the touch is still reported as not consumed.
		return false;
	}

	@Override
	public void onEnterFrame() {

	}

	@Override
	public void passLevel() {
		super.passLevel();
		// The circles and frames stay on screen; only the wheels are hidden.
		for (final StageCircle circle : wheels) {
			circle.hide();
		}
	}
}
