/*
 * Runs a bike puzzle in four phases held in phase: drag the rail up by its finish zone (0 to 1),
 * press the bike anchor so onIdle tilts the bike to 180 degrees (1 to 2), drag the rail back down
 * (2 to 3), then press the anchor again to ride. The touch handlers only move the rail and set
 * flags. Every tick, onIdle reads pedalingForward, riding and pressing to rotate or move the bike.
 * Lifting the finger clears all three flags. Riding past x 530 (scaled) calls completeStage on the
 * bike's owner.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import display.ScreenScale;
import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;
import app.text.TouchRect;

public class BikeScene extends LevelScene {

	public boolean pedalingForward = false;
	public boolean riding = false;
	public boolean pressing;
	public int phase = 0;
	public TouchRect finishZone;
	public CenteredSprite rail;
	/**
	 * These are unscaled y stops for the rail, multiplied by ScreenScale.scaleY wherever they are
	 * compared or applied.
	 */
	public final float railTopY = 118, railBottomY = 224;
	public TopBalloonGroup bike;
	
	@Override
	public final void completeStage()
	{
		rail.fadeIn();
		bike.anchor.fadeIn();
		for (DraggableSprite f : (ArrayList<DraggableSprite>) bike.parts)
			f.fadeIn();
		fadeOutDoor();
	}
	
	public BikeScene(GameScene stage) {
		super(stage);
		pressing = false;
		this.stage.setVisible(true);
		this.stage.setIgnoreUpdate(false);
	}

	
	@Override
	public final void onIdle() {
		if (pedalingForward)
		{
			// Math.min clamps the step at 180 so the equality test can be reached; with rotation
			// 178 and a step of 5 the bike lands on 180, not 183. On arrival the bike is marked
			// swinging and the owner moves to phase 2.
			if (bike.getRotation() != 180)
				bike.setRotation(Math.min(bike.getRotation() + bike.startScale, 180));
			else {
				bike.swinging = true;	
				bike.owner.phase = 2;
			}
		}
		
		if (riding)
		{
			bike.setPosition(bike.getX() + bike.swingSpeed * ScreenScale.scaleX, bike.getY());
			for (DraggableSprite x : (ArrayList<DraggableSprite>) bike.parts)
				x.setRotation(x.getRotation() - bike.swingLimit);
			if (bike.getX() > 530 * ScreenScale.scaleX)
				bike.owner.completeStage();
		}
		
		// While the anchor is held, the parts keep turning in every phase, even when the bike is
		// neither pedaling nor riding.
		if (pressing)
		{
			for (DraggableSprite x : (ArrayList<DraggableSprite>) bike.parts)
				x.setRotation(x.getRotation() - bike.swingLimit);
		}
	}
	
	@Override
	public final void setupStage()
	{

		levelName = "186";
		
		createDoor(156, 131, 256, 512, true);
		
		bike = new TopBalloonGroup(this, loadRegion(256, 256, "stage"+levelName+"/bike.png"), 
				loadRegion(128, 128, "stage"+levelName+"/wheel.png"),
				nextZIndex());
		attachEntity(bike);
		rail = new CenteredSprite(-2, railBottomY, 483, 356, 
				loadRegion(512, 512, "stage"+levelName+"/rail.png"), nextZIndex());
		attachEntity(rail);
		registerArea(rail);
		
		finishZone = new TouchRect(144, 285, 200, 70, nextZIndex());
		// finishZone is a child of rail, so its coordinates are relative to the rail and it moves
		// with the rail while it is dragged.
		rail.attachChild(finishZone);
		registerArea(finishZone);
		
		
		
		super.setupStage();
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		try {
			if (pSceneTouchEvent.isActionMove())
			{
				if (rail.selected)
				{	
					// phase 0: drag the rail up to its top stop
					if (phase == 0)
					{
						// The rail follows the finger while its top (touch y minus the grab
						// offset) stays below railTopY. At scale 1 with offset 20, a touch at 130
						// gives 110, which is not above 118, so the rail snaps to 118 and phase
						// becomes 1.
						if (pSceneTouchEvent.getY() - rail.dragOffsetY > railTopY * ScreenScale.scaleY)
						{
							rail.applyDragPosition(rail.getX(), pSceneTouchEvent.getY());
						}
						else
						{
							rail.setPosition(rail.getX(), railTopY * ScreenScale.scaleY);
							phase = 1;
						}
					}
					// phase 2: drag the rail back down to its bottom stop
					if (phase == 2)
					{
						if (pSceneTouchEvent.getY() - rail.dragOffsetY < railBottomY * ScreenScale.scaleY)
						{
							rail.applyDragPosition(rail.getX(), pSceneTouchEvent.getY());
						}
						else
						{
							rail.setPosition(rail.getX(), railBottomY * ScreenScale.scaleY);
							phase = 3;
						}
					}

				}
			}
			if (pSceneTouchEvent.isActionUp())
			{
				pedalingForward = false;
				riding = false;
				pressing = false;
				rail.selected = false;
			}
		} catch (Exception e) {
		}
		
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		try {
			if (!stage.paused)
			{
				if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
					return true;
				}
				else {
					if (pSceneTouchEvent.isActionDown()) {
						// The finish zone can be grabbed only in the two rail-dragging phases. The
						// grab offset is recorded so the rail does not jump to the finger.
						if (finishZone.equals(pTouchArea) && (phase == 0 || phase == 2))
						{
							SoundBank.pushSound.play();
							rail.selected = true;
							rail.setDragOffsetY(pSceneTouchEvent.getY());
							return true;
						}
						
						if (bike.anchor.equals(pTouchArea)) {
							
							SoundBank.pushSound.play();
							
							// pressing is set on any anchor press. The phase then decides whether
							// the press starts tilting the bike or, once the bike is swinging in
							// phase 3 on an extended screen, starts riding.
							pressing = true;
							if (phase == 1 || phase == 3)
							{
								if (!bike.swinging)
									pedalingForward = true;
								else if (ScreenScale.isExtended() && phase == 3)
								{
									riding = true;
								}
							}

						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return false;
	}

}
