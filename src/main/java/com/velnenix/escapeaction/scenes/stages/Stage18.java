/*
 * Runs a clock puzzle room: a dark overlay covers the scene, and dragging the minute hand around
 * the dial turns the hour hand and fades the overlay. Move events in onSceneTouchEvent turn the
 * finger position into a clockwise angle from twelve and count full turns in hours. The hour hand
 * angle and the overlay alpha are both derived from those two values. When the hour angle reaches
 * 270 degrees the dial is hidden and isDay is set, which onAreaTouched needs before the slot can
 * slide away; after that the key can be taken and used on the door. isMinuteTouched links the two
 * handlers: a press on the minute hand sets it and any release clears it.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.util.Log;

import com.velnenix.escapeaction.objects.StageCircle;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

public class Stage18 extends TopRoom {
	private StageSprite minute;
	private StageSprite hour;
	private StageCircle clock;
	private StageSprite key;
	private StageSprite slot;
	private Rectangle sky;

	private boolean isMinuteTouched = false;
	private float pValueX;
	private float pValueY;
	private float angle;
	/**
	 * Last angle applied to the minute hand, compared with the new one to detect a pass over
	 * twelve.
	 */
	private float previousAngle = 0;
	private float rotationAngle;
	private float directionX;
	private float directionY;
	/**
	 * Signed count of full minute hand turns; it goes negative when the hand is turned back past
	 * twelve from the start.
	 */
	private int hours = 0;
	
	private boolean isPlayReady = false;
	private boolean isRoosterSing = false;
	/**
	 * Overlay alpha at an hour angle of zero, matching the colour set on sky in initRoom.
	 */
	private float startAlpha = 0.9f;
	private boolean isDay = false;
	/**
	 * Set once the slot has slid; it also stops the minute hand from being grabbed again.
	 */
	private boolean isSlotMoved = false;
	
	public Stage18(GameScene gameScene) {
		super(gameScene);
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}

	@Override
	protected void initRoom() {
		stageName = "18";

		int textureHeight = 512;
		int textureWidth = 256;
		
		initSides(155, 160, textureWidth, textureHeight);
		
		key = new StageSprite(107, 483, 61, 47, getSkin("stage"+ stageName + "/key.png", 64, 64), getDepth());
		attachAndRegisterTouch(key);
		slot = new StageSprite(71, 477, 119, 56, getSkin("stage"+ stageName + "/slot.png", 256, 64), getDepth());
		attachAndRegisterTouch(slot);
		// Full-screen black overlay at 0.9 alpha; its alpha drops as the clock is turned.
		sky = new Rectangle(0, 0, StagePosition.applyH(480), StagePosition.applyV(600));
		sky.setZIndex(getDepth());
		sky.setColor(0, 0, 0, 0.9f);
		attachChild(sky);
		clock = new StageCircle(93, 109, 295, 294, getSkin("stage"+ stageName + "/timer.png", 512, 512), getDepth());
		minute = new StageSprite(226, 92, 29, 178,
				getSkin("stage"+ stageName + "/minute_arrow.png", 32, 256), getDepth());
		// The pivot sits near the bottom of the hand image, and onSceneTouchEvent adds the same
		// offsets to find the pivot in scene coordinates.
		minute.setRotationCenter(StagePosition.applyH(14), StagePosition.applyV(164));
		hour = new StageSprite(222, 132, 38, 139,
				getSkin("stage"+ stageName + "/hour_arrow.png", 64, 256), getDepth());
		hour.setRotationCenter(StagePosition.applyH(19), StagePosition.applyV(124));
		
		attachChild(clock);
		attachChild(minute);
		attachChild(hour);
		
		// Only the minute hand is registered, so the clock face and hour hand take no touches.
		registerTouchArea(minute);
		
		super.initRoom();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent) {

		if (pSceneTouchEvent.isActionMove()) {
			if (!isDay && isMinuteTouched && !isPlayReady) {
				pValueX = pSceneTouchEvent.getX();
				pValueY = pSceneTouchEvent.getY();
				// Vector from the minute hand pivot to the finger.
				directionX = pValueX - (minute.getX() + StagePosition.applyH(14));
				directionY = pValueY - (minute.getY() + StagePosition.applyV(164));
				angle = (float) Math.atan2(directionY, directionX);
				
				// With y pointing down, atan2 gives -180..180 degrees from the positive x axis.
				// Adding 90 makes twelve o'clock 0, and wrapping results that are not positive
				// keeps the angle in (0, 360]. For example, a touch straight above the pivot gives
				// -90+90=0, which is stored as 360.
				if (MathUtils.radToDeg(angle) + 90 <= 0) {
					rotationAngle = MathUtils.radToDeg(angle) + 90 + 360.0f;
				} else {
					rotationAngle = MathUtils.radToDeg(angle) + 90;
				}
				
				// A jump of more than half a turn means the finger crossed twelve: going from 350
				// to 10 adds an hour, and going from 10 to 350 removes one.
				if (Math.abs(previousAngle - rotationAngle) > 180) {
					if (previousAngle < rotationAngle) {
						hours--;
					} else {
						hours ++;
					}
				}
				
				minute.setRotation(rotationAngle);

				// Hour hand angle is 30 degrees per counted turn plus a twelfth of the minute
				// angle, so hours=8 with the minute hand at 360 gives 240+30=270, the point where
				// day begins.
				float degree = hours * 30 + rotationAngle / 12;
				
				if (degree >= 270 && !isDay) {
					minute.hide();
					hour.hide();
					clock.hide();
					isDay = true;
				}
				
				float hourRot = hours * 4 + rotationAngle / 90;
				
				if (-(hourRot + 35) <= -45 && !isRoosterSing) {
					isRoosterSing = true;
				}
				// The overlay fades linearly with the hour angle: at 270 it is 0.9-0.75=0.15, and
				// a negative hour angle makes it darker than at the start.
				sky.setAlpha(startAlpha - degree / 360.0f);
				Log.i("Tag", "alpha = " + (startAlpha - degree / 360.0f));
				hour.setRotation(degree);
				
				previousAngle = rotationAngle;
			}
		}
		
		if (pSceneTouchEvent.isActionUp()) {
			// Any release ends the drag, wherever the finger is.
			isMinuteTouched = false;
		}
		
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (mainScene.isDialogShowed()) {
			return false;
		}
		
		// Base room handling gets the first claim on the touch.
		if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
			return true;
		}
		
		if (pSceneTouchEvent.isActionDown()) {
			if (minute.equals(pTouchArea) && !isSlotMoved) {
				SoundsEnum.CLICK.play();
				isMinuteTouched = true;
				return true;
			}
			
			// Works only after day has come; the slot slides right by its own width in half a
			// second, uncovering the key.
			if (slot.equals(pTouchArea) && isDay && !isSlotMoved) {
				SoundsEnum.SUCCESS.play();
				isSlotMoved = true;
				slot.registerEntityModifier(new MoveXModifier(0.5f, slot.getX(), slot.getX() + slot.getWidth()));
				return true;
			}
			
			// The key can be reached only after the slot has moved, and it is enlarged to 80 by 80
			// before it goes into the inventory.
			if (key.equals(pTouchArea) && isSlotMoved && !isInventoryItem(key)) {
				key.setSize(StagePosition.applyH(80), StagePosition.applyV(80));
				addItem(key);
				return true;
			}
			
			if (door.equals(pTouchArea) && isSelectedItem(key)) {
				openDoors();
				removeSelectedItem();
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public void passLevel() {
		minute.hide();
		hour.hide();
		clock.hide();
		// Hides the dial and fades the overlay from its current alpha to fully clear over one
		// second.
		sky.registerEntityModifier(new AlphaModifier(1.0f, sky.getAlpha(), 0.0f));
		isDay = true;
		super.passLevel();
	}
	
}
