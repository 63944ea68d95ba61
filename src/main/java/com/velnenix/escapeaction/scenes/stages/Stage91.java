/*
 * Runs a switch-and-bulb puzzle: nine switchers each carry a value of 0 or 1, and the player must
 * press them in an order that alternates values, starting with a 1. Each correct press hides that
 * switcher, sets all four bulb sprites to the tile given by its value, and removes or restores a
 * dim overlay. Pressing a switcher whose value repeats the last accepted one calls reset, which
 * shows every hidden switcher and clears the bulbs, overlay and counters. onAreaTouched reads and
 * writes previousSwitcherValue and numberOfLightedBulbs, and reset clears both. Once all nine
 * presses are accepted, the doors open.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.opengl.GLES20;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Stage91 extends TopRoom {

	/**
	 * Four bulb sprites that all share one tile index, set through setBulbsCurrentIndex.
	 */
	private ArrayList<StageObject> bulbs;
	private ArrayList<Switcher> switchers;
	/**
	 * Counts accepted presses since the last reset; the doors open when it equals
	 * switchers.size(), which is 9.
	 */
	private int numberOfLightedBulbs = 0;
	/**
	 * Value of the last accepted switcher. It starts at 0, so the first press must be a switcher
	 * with value 1.
	 */
	private int previousSwitcherValue = 0;
	/**
	 * Black full-room rectangle: alpha 0.25 dims the room while the bulbs show tile 0, and alpha 0
	 * removes the dimming.
	 */
	private Rectangle dark;

	public Stage91(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stageName = "91";
		initSides(246, 278, 256, 256);
		
		// BULBS
		TiledTextureRegion bulbTexture = getTiledSkin("stage" + stageName + "/lights.png", 512,256, 2, 1);
		// The lights texture is split into 2 tiles, so bulb tile indices 0 and 1 are the only
		// valid ones, matching the switcher values.
		bulbs = new ArrayList<StageObject>();
		bulbs.add(new StageObject(-17, -8, 143, 135, bulbTexture, 0, getDepth()));
		bulbs.add(new StageObject(83, -8, 143, 135, bulbTexture.deepCopy(), 0, getDepth()));
		bulbs.add(new StageObject(181, -8, 143, 135, bulbTexture.deepCopy(), 0, getDepth()));
		bulbs.add(new StageObject(278, -8, 143, 135, bulbTexture.deepCopy(), 0, getDepth()));
		for (StageObject item : bulbs) {
			this.attachChild(item);
		}

		// SWITCHERS
		TextureRegion switcherTexture = getSkin("stage" + stageName + "/switch.png", 64, 64);
		switchers = new ArrayList<Stage91.Switcher>();
		switchers.add(new Switcher(84, 127, 42, 45, switcherTexture, getDepth()));
		switchers.add(new Switcher(431, 93, 42, 45, switcherTexture.deepCopy(), getDepth()));
		switchers.add(new Switcher(173, 346, 42, 45, switcherTexture.deepCopy(), getDepth()));
    	switchers.add(new Switcher(83, 267, 42, 45, switcherTexture.deepCopy(), getDepth()));
		switchers.add(new Switcher(410, 178, 42, 45, switcherTexture.deepCopy(), getDepth()));
		switchers.add(new Switcher(152, 209, 42, 45, switcherTexture.deepCopy(), getDepth()));
    	switchers.add(new Switcher(210, 86, 42, 45, switcherTexture.deepCopy(), getDepth()));
		switchers.add(new Switcher(95, 348, 42, 45, switcherTexture.deepCopy(), getDepth()));
		switchers.add(new Switcher(441, 344, 42, 45, switcherTexture.deepCopy(), getDepth()));
		// Every switcher is registered for touches and starts at value 0 before the next loop sets
		// some of them to 1.
		for (Switcher item : switchers) {
			attachAndRegisterTouch(item);
			item.setValue(0);
		}
		
		// Even list positions 0, 2, 4, 6 and 8 get value 1, giving five 1s and four 0s. An
		// alternating run 1,0,1,0,1,0,1,0,1 then uses all nine switchers exactly once.
		for (int i = 0; i < switchers.size(); i++) {
			if ((i % 2 == 0)) {
				switchers.get(i).setValue(1);
			}
		}
		
		// Covers 480 by 600 design units, scaled to the screen through StagePosition.
		dark = new Rectangle(0, 0, StagePosition.applyH(480), StagePosition.applyV(600));
		dark.setZIndex(getDepth());
		dark.setColor(0, 0, 0);
		attachChild(dark);
		// Standard alpha blending, which the setAlpha values below rely on to tint the room rather
		// than paint it solid.
		dark.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		dark.setAlpha(0.25f);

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
        	
        	// Only the press-down part of a touch is handled, so one tap counts once.
        	if (!pSceneTouchEvent.isActionDown()) {
        		return false;
        	}

			for (Switcher item : switchers) {
				// A hidden switcher stays untouchable until its fade-in after a reset finishes, so
				// it cannot be counted twice in one run.
				if (item.equals(pTouchArea) && item.isTouchable()) {
					SoundsEnum.CLICK.play();
					
					// A repeated value breaks the alternation, for example pressing two value-1
					// switchers in a row, and restarts the whole puzzle.
					if (item.getValue() == previousSwitcherValue) {
						reset();
					} else {
						previousSwitcherValue = item.getValue();
						item.hide();
						setBulbsCurrentIndex(item.getValue());
						setDark(item.getValue());
						numberOfLightedBulbs++;
						// Example: the ninth accepted press raises the count to 9, which equals
						// switchers.size(), and openDoors runs.
						if (numberOfLightedBulbs == switchers.size()) {
							openDoors();
						}
					}
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Switcher sprite that can be disabled for touches: hide turns touches off, and show
	 * re-enables them only once its fade back to full opacity completes.
	 */
	private class Switcher extends StageSprite {

    	private boolean isTouchable = true;

		public boolean isTouchable() {
			return isTouchable;
		}

		public Switcher(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int zIndex) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
		}

		@Override
		public void hide() {
			isTouchable = false;
			super.hide();
		}

		@Override
		public void show() {
			this.clearEntityModifiers();
			// Fades from the current alpha to 1 over one second; the listener restores
			// touchability only at the end of that fade.
			this.registerEntityModifier(new AlphaModifier(1, this.getAlpha(), 1, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					isTouchable = true;
				}
			}));
		}
	}

	/**
	 * Returns the puzzle to its starting state: value 1 is expected next, the bulbs show tile 0,
	 * the count is zero and the room is dimmed.
	 */
	private void reset() {
		previousSwitcherValue = 0;
		for (Switcher item : switchers) {
			// Only switchers that are not fully opaque are faded back in; an untouched switcher
			// keeps its current state.
			if (item.getAlpha() != 1) {
				item.show();
			}
		}
		setBulbsCurrentIndex(0);
		numberOfLightedBulbs = 0;
		setDark(0);
	}

	private void setBulbsCurrentIndex(int value) {
		for (StageObject item : bulbs) {
			item.setCurrentTileIndex(value);
		}
	}

	/**
	 * Any nonzero value lifts the dimming; 0 brings back alpha 0.25.
	 */
	private void setDark(int value) {
		if (value == 0) {
			dark.setAlpha(0.25f);
		} else {
			dark.setAlpha(0);
		}
 	}
	
	@Override
	public void passLevel() {
		super.passLevel();
	}
	
	@Override
	public void onEnterFrame() {
		
	}
}
