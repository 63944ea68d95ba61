/*
 * Runs a level with two hotspots that open pop-ups. The water button opens the turbid-water mask,
 * or the clean-water code panel when the mask's sprite is the selected item; the table button
 * opens the table code panel. activeItem holds the one open pop-up. While it is set, a touch-down
 * on an area goes to its checkTouch, move events go to its onTouchDown, and touch-up calls its
 * reset. A touch-down anywhere closes an open pop-up other than the mask popup. Skipping hides all
 * three pop-ups and completes.
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import app.util.Strings;

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////// WaterCodeScene
public class WaterCodeScene extends LevelScene {
	
	/**
	 * The open pop-up, or null when none is open; every touch handler in this scene branches on
	 * it.
	 */
	public TouchableEntity activeItem = null;
	public TouchRect waterButton, tableButton;
	public MaskPopup waterMask;
	public CodePanel tableCode;
	public SliderKnob cleanWaterCode;
	/**
	 * releaseX holds the x of the latest touch-up.
	 */
	public float scrollX, releaseX;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////// CONSTRUCTOR
	public WaterCodeScene(GameScene game1) {
		super(game1);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////// SKIP STAGE
	@Override
	public final void skipStage() {
		this.tableCode.setVisible(false);
		this.waterMask.setVisible(false);
		this.cleanWaterCode.setVisible(false);
		this.activeItem = null;
		this.completeStage();
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////// ON IDLE
	// Nothing to do
	@Override
	public final void onIdle() {}

	///////////////////////////////////////////////////////////////////////////////////////////////////////// ON AREA TOUCHED
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			// Ignore touches while the game is locked
			if(super.game.locked) {
				return false;
			}
			
			// Touch handled by the base scene
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
			
			// Return true after each touch-area
			if(pSceneTouchEvent.isActionDown()) {
				
				// An open panel handles the touch itself
				if(this.activeItem != null) {
					// Once a pop-up is open, the hotspots underneath no longer react, and its
					// checkTouch result becomes the answer.
					return this.activeItem.checkTouch(pSceneTouchEvent, pTouchArea);
				}
				
				// Test water button
				if(this.waterButton.equals(pTouchArea)) {
					SoundBank.soundL.play(); // Play sound
					
					// The same button opens different panels depending on whether the mask sprite
					// is the selected item.
					if(super.isSelected(this.waterMask.maskSprite)) {
						this.activeItem = this.cleanWaterCode;
						this.activeItem.setVisible(true);
					} else {
						this.activeItem = this.waterMask;	
						this.activeItem.setVisible(true);	
					}
					return true;
				}
				
				// Show table code
				else if(this.tableButton.equals(pTouchArea)) {
					SoundBank.soundL.play();
					
					this.activeItem = this.tableCode;
					this.activeItem.setVisible(true);

					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////// ON SCENE TOUCH
	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		try {
			// Press empty -> hide panel
			if(pSceneTouchEvent.isActionDown()) {
				// The mask popup is excluded, so a touch-down leaves it open; any other pop-up
				// closes, and returning true skips the base handler for this event.
				if(this.activeItem != null && !(this.activeItem instanceof MaskPopup)) {
					this.activeItem.setVisible(false);
					this.activeItem = null;
								
					return true;
				}
			}
			
			if(pSceneTouchEvent.isActionMove()) {
				if(this.activeItem != null) {
					// Moves are passed on for every open pop-up, the mask included.
					this.activeItem.onTouchDown(pSceneTouchEvent);
				}
			}
			
			if (pSceneTouchEvent.isActionUp()) {
				// releaseX is recorded even when no pop-up is open.
				this.releaseX = pSceneTouchEvent.getX();
				if(this.activeItem != null) {
					this.activeItem.reset();
				}
			}
	        
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////// SETUP
	@Override
	public final void setupStage() {
		this.levelName = "109";
		this.initStage(124, 218, 256, 512, false);
		
		// Interactive points
		this.addShape(this.waterButton = new TouchRect(109, 451, 370, 148, this.nextZIndex()));
		this.addShape(this.tableButton = new TouchRect(322, 222, 85, 102, this.nextZIndex()));
		
		// Pop-ups
		this.attachEntity(this.waterMask = new MaskPopup(this, loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/turbid-water-mask.jpg")), this.nextZIndex()));
		this.attachEntity(this.tableCode = new CodePanel(this, loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/table-with-code.png")), this.nextZIndex()));
		this.attachEntity(this.cleanWaterCode = new SliderKnob(this, loadRegion(1024, 1024, Strings.concat(new StringBuilder("stage"), this.levelName, "/clean-water-code.jpg")), this.nextZIndex()));
	
		super.setupStage();
	}
}
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////// WaterCodeScene
