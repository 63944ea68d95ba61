/*
 * Runs a dial puzzle. Holding the on-button lights one LED segment per second. Releasing it turns
 * the controller by 30 degrees for each unlit segment, and where the controller stops picks one of
 * twelve glows around the lamp. Each stop adds a letter to codeStack: while codeStack is a prefix
 * of code the matching glow appears, a full match passes the level, and a wrong letter clears the
 * stack and all glows. canTap blocks presses while the controller turns.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage74 extends TopRoom {
	
	private StageSprite lamp;
	private StageSprite buttonOn;
	private StageSprite controller;
	private Led led;

	private ArrayList<StageSprite> glows;
	private boolean canTap = true;
	/**
	 * Total LED segments: the Led sprite itself plus its 23 child segments; also the step count
	 * when nothing is lit.
	 */
	private int numberOfDivisions = 24;
	/**
	 * 360 / 30 gives twelve stop positions, one for each glow and each letter of code.
	 */
	private float rotationAngle = 30;
	/**
	 * 97 is ASCII 'a', so glow index 0 maps to 'a' and index 11 to 'l'.
	 */
	private int aCode = 97;
	private String code = "hjbgflcadike";
	/**
	 * Letters entered so far; it is compared against code after every turn and emptied on a wrong
	 * letter.
	 */
	private String codeStack = "";
	
	public Stage74(GameScene mainScene) {
		super(mainScene);
	}
	
	@Override
	protected void initRoom() {
		stageName = "74";
		
		initSides(154, 145, 256, 512);
		
		// The Led constructor and turnOff loop over this value, so it must be set before the Led
		// is built below.
		numberOfDivisions = 24;
		
		buttonOn = new StageSprite(70, 10, 71, 71, getSkin("stage" + stageName + "/button_on.png", 128, 128), getDepth());
		attachAndRegisterTouch(buttonOn);
		buttonOn.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Value 1 means the button is held; the timer and the release handler both read it.
		buttonOn.setValue(0);
		buttonOn.setAlpha(0f);
		
		lamp = new StageSprite(61, 118, 358, 358, getSkin("stage" + stageName + "/lamp.png", 512, 512), getDepth());
		attachChild(lamp);

		controller = new StageSprite(194, 196, 91, 145, getSkin("stage" + stageName + "/controller.png", 128, 256), getDepth());
		// The controller rotates about this point, so every turn keeps the same pivot.
		controller.setRotationCenter(StagePosition.applyH(45), StagePosition.applyV(99));
		attachChild(controller);

		led = new Led(140, 26, 16, 39, getSkin("stage" + stageName + "/LED.png", 16, 64), getDepth());
		attachChild(led);

		// Twelve scene positions going clockwise from the top; entry i belongs to glow i and
		// letter 'a' + i.
		int[][] coordinates = {{209, 124}, {283, 142}, {337, 194}, {355, 268}, {338, 341}, {284, 394}, {210, 415}, {138, 396}, {83, 341}, {64, 268}, {84, 195}, {138, 142}};
		TextureRegion glow = getSkin("stage" + stageName + "/glow.png", 64, 64);
		glows = new ArrayList<StageSprite>();
		glows.add(new StageSprite(209, 124, 59, 59, glow, getDepth()));
		glows.add(new StageSprite(283, 142, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(337, 194, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(355, 268, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(338, 341, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(284, 394, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(210, 415, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(138, 396, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(83, 341, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(64, 268, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(84, 195, 59, 59, glow.deepCopy(), getDepth()));
		glows.add(new StageSprite(138, 142, 59, 59, glow.deepCopy(), getDepth()));
		int index;
		for (StageSprite glow1 : glows) {
			glow1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			glow1.setAlpha(0f);
			index = glows.indexOf(glow1);
			// The glows become children of lamp, so each scene position is converted into
			// lamp-local coordinates first.
			float[] position = lamp.convertSceneToLocalCoordinates(StagePosition.applyH(coordinates[index][0]), StagePosition.applyV(coordinates[index][1]));
			glow1.setPosition(position[0], position[1]);
			lamp.attachChild(glow1);
		}
		// Fires every second, and the reset keeps it repeating, so the LED gains one segment per
		// second while the button is held.
		mainScene.registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler arg0) {
				if (buttonOn.getValue() == 1) {
					led.lightNext();
				}
				arg0.reset();
			}
		}));
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}
			if (super.onAreaTouched(touchEvent, touchArea, touchAreaLocalX, touchAreaLocalY))
				return true;

			// canTap is false while the controller is rotating, so presses during a turn are
			// ignored.
			if (touchEvent.isActionDown() && buttonOn.equals(touchArea) && canTap) {
				buttonOn.clearEntityModifiers();
				buttonOn.setAlpha(1);
				buttonOn.setValue(1);
				return true;
			} 
		} catch (Exception e) {}
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		try {
			if (touchEvent.isActionUp() && buttonOn.getValue() == 1) {
				buttonOn.setValue(0);
				buttonOn.hide();
				// Steps equal numberOfDivisions only when no segment is lit, so releasing before
				// the first tick does not turn the controller.
				if (led.getSteps() != numberOfDivisions) {
					// Fewer lit segments give a larger turn: with 3 lit, steps = 21, so from 0 the
					// target is 630 degrees.
					float angle = controller.getRotation() + rotationAngle * led.getSteps(); 
					controller.registerEntityModifier(new RotationModifier(1, controller.getRotation(), angle, 
							new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
							canTap = false;
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
							canTap = true;
							// The controller position selects a glow; its index is stored as a letter starting at aCode
							int index = (int) ((angle % 360) / rotationAngle);
							codeStack += String.valueOf((char) (aCode + index));
							// The letter sequence is checked one letter at a time, so a correct
							// partial sequence keeps its glows lit.
							if(code.startsWith(codeStack)) {
								SoundsEnum.SUCCESS.play();
								glows.get(index).show();
								if (codeStack.equals(code)) {
									passLevel();
								}
							} else {
								codeStack = "";
								for (StageSprite s : glows) {
									s.setAlpha(0);
								}
							}
						} 
					}));
					// The LED is cleared at once, and the count resets for the next press; the
					// target angle was already taken from it.
					led.turnOff();
				}
			}
		}catch (Exception e) {}
		return super.onSceneTouchEvent(scene, touchEvent);
	}

	@Override
	public void passLevel() {
		super.passLevel();
		// The controller is hidden once the code is solved.
		controller.hide();
	}

	@Override
	public void onEnterFrame() {
	}
	
	/**
	 * The sprite is the first segment, and its children are segments 2 to 24; the count of lit
	 * segments sets the controller's turn.
	 */
	private class Led extends StageSprite {
		private float gutter = 1;
		private float divisionSize = 7;
		private int numberOfLightedDivisions = 0;
		private ArrayList<StageSprite> divisions;
		
		public Led(float x, float y, float width, float height,	TextureRegion textureRegion, int depth) {
			super(x, y, width, height, textureRegion, depth);
			
			divisions = new ArrayList<StageSprite>();
			for (int i = 0; i < numberOfDivisions - 1; i++) {
				// Children sit 8 px apart, at x = 8, 16, …, 184.
				divisions.add(new StageSprite((i + 1) * (divisionSize + gutter), 0, width, height, textureRegion.deepCopy(), depth));
				attachChild(divisions.get(divisions.size() - 1));
			}
			turnOff();
		}
		
		public void lightNext() {
			// Up to 24 segments can light. The first call shows the sprite itself and later calls
			// show child lighted − 2, so the 24th call shows child 22, the last one.
			if (numberOfLightedDivisions <= divisions.size()) {
				SoundsEnum.CLICK.play();
				if (!isVisible()) {
					numberOfLightedDivisions += 1;
					setVisible(true);
				} else {
					numberOfLightedDivisions += 1;
					divisions.get(numberOfLightedDivisions - 2).setVisible(true);
				}
			}
		}

		public void turnOff() {
			for (int i = 0; i < numberOfDivisions - 1; i++) {
				divisions.get(i).setVisible(false);
			}
			setVisible(false);
			numberOfLightedDivisions = 0;
		}
		
		public int getSteps() {
			// Gives the number of unlit segments, from 24 when none is lit down to 0 when all are
			// lit.
			return numberOfDivisions - numberOfLightedDivisions;
		}
	}
}
