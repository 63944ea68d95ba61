/*
 * Runs a room with two puzzles that share one touch handler. A tilted hammer can be picked up.
 * Each tap on the door with the hammer selected drops the next two of twenty tiles to a common
 * floor line, and once every tile has fallen, the next door tap removes the hammer. Seven
 * invisible buttons each append their list index as a digit to a running string, and the level
 * passes as soon as that string contains the stored code. Passing the level also hides every tile.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCubicIn;

public class Stage171 extends TopRoom {
	
	private StageSprite hammer;
	/**
	 * Falling tiles in drop order; each door hit takes the next two, starting from indexToFall.
	 */
	private ArrayList<StageSprite> parts;
	/**
	 * Invisible keypad whose list position is the digit each button types, 0 to 6.
	 */
	private ArrayList<UnseenButton> buttons;
	
	private String code;
	/**
	 * Unscaled y at which every tile stops; it is converted with StagePosition.applyV before use.
	 */
	private float partFinishY = 457;
	
	/**
	 * Every digit pressed so far, never cleared, so earlier wrong presses do not block a later
	 * correct run.
	 */
	private String codeStack = new String();
	/**
	 * Index of the next tile to drop, from 0 to 20.
	 */
	private int indexToFall = 0;


	public Stage171(GameScene scene) {
		super(scene);
		
		mainScene.setVisible(true);
		mainScene.setIgnoreUpdate(false);
	}
	
	@Override
	protected void initRoom() {
		stageName = "171";

		initSides(141, 143, 512, 512, true);
		
		// Matched as a substring of codeStack, so these presses must come in a row, with anything
		// allowed before them.
		code = "01352";
		
		hammer = new StageSprite(97, 281, 128, 128, getSkin(
				"stage" + stageName + "/hammer.png", 128, 128), getDepth());
		// Rotating 45 degrees about the top-left corner tilts the hammer where it lies; pickup
		// resets the rotation to 0.
		hammer.setRotationCenter(0, 0);
		hammer.setRotation(45);
		attachAndRegisterTouch(hammer);

		TextureRegion tile = getSkin("stage" + stageName + "/tile.png", 32, 32);

		parts = new ArrayList<StageSprite>();
		// Twenty tiles: the first uses the stage depth and the rest take z-indexes 22 down to 4.
		// The count is even, which keeps the two-per-hit loop inside the list.
		parts.add(new StageSprite(171, 165, 24, 24, tile, getDepth()));
		parts.add(new StageSprite(196, 165, 24, 24, tile.deepCopy(), 22));
		parts.add(new StageSprite(221, 165, 24, 24, tile.deepCopy(), 21));
		parts.add(new StageSprite(246, 165, 24, 24, tile.deepCopy(), 20));

		parts.add(new StageSprite(296, 190, 24, 24, tile.deepCopy(), 19));
		parts.add(new StageSprite(321, 190, 24, 24, tile.deepCopy(), 18));

		parts.add(new StageSprite(246, 215, 24, 24, tile.deepCopy(), 17));
		parts.add(new StageSprite(296, 215, 24, 24, tile.deepCopy(), 16));
		parts.add(new StageSprite(321, 215, 24, 24, tile.deepCopy(), 15));

		parts.add(new StageSprite(221, 240, 24, 24, tile.deepCopy(), 14));
		parts.add(new StageSprite(246, 240, 24, 24, tile.deepCopy(), 13));
		parts.add(new StageSprite(221, 265, 24, 24, tile.deepCopy(), 12));
	
		parts.add(new StageSprite(146, 290, 24, 24, tile.deepCopy(), 11));
		parts.add(new StageSprite(146, 315, 24, 24, tile.deepCopy(), 10));		
		parts.add(new StageSprite(171, 315, 24, 24, tile.deepCopy(), 9));
		parts.add(new StageSprite(196, 315, 24, 24, tile.deepCopy(), 8));
		
		parts.add(new StageSprite(196, 365, 24, 24, tile.deepCopy(), 7));
		
		parts.add(new StageSprite(171, 390, 24, 24, tile.deepCopy(), 6));	
		parts.add(new StageSprite(196, 390, 24, 24, tile.deepCopy(), 5));	
		parts.add(new StageSprite(221, 390, 24, 24, tile.deepCopy(), 4));
		
		
		// Tiles are attached but not registered for touch, so they never receive taps.
		for (StageSprite sprite: parts) {
			attachChild(sprite);
		}
		
		buttons = new ArrayList<UnseenButton>();
		// Buttons 0 to 3 run down the left edge, and 4 to 6 run along the top beside button 0.
		buttons.add(new UnseenButton(4, 11, 81, 81, getDepth()));
		buttons.add(new UnseenButton(4, 125, 81, 81, getDepth()));
		buttons.add(new UnseenButton(4, 237, 81, 81, getDepth()));
		buttons.add(new UnseenButton(4, 348, 81, 81, getDepth()));
		buttons.add(new UnseenButton(106, 11, 81, 81, getDepth()));
		buttons.add(new UnseenButton(212, 11, 81, 81, getDepth()));
		buttons.add(new UnseenButton(317, 11, 81, 81, getDepth()));
		
		for (UnseenButton button: buttons) {
			attachAndRegisterTouch(button);
		}

		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		try {
			if (mainScene.isDialogShowed()) {
				return false;
			}

			if (super.onAreaTouched(touchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (touchEvent.isActionDown()) {
				if (hammer.equals(pTouchArea)) {
					hammer.setRotation(0);
					addItem(hammer);
					return true;
				}
				// door is not declared here; a hit counts only while the hammer is the selected
				// item.
				if (door.equals(pTouchArea) && isSelectedItem(hammer)) {
					SoundsEnum.CLICK.play();
					// After all 20 tiles have fallen, one more hit takes the hammer out of the
					// inventory.
					if (indexToFall == parts.size()) {
						removeSelectedItem();
					} else {
						// Each hammer hit knocks down the next two tiles
						for (int i=0; i<2; i++) {
							final StageSprite part = parts.get(indexToFall);
							++indexToFall;
							// Duration grows with distance so tiles fall at the same average rate.
							// Unscaled, a tile at y 165 takes (457-165)/292 = 1 s and one at y 390
							// takes about 0.23 s.
							float duration  = (StagePosition.applyV(partFinishY) - part.getY()) / StagePosition.applyV(292);
							// EaseCubicIn starts slowly and speeds up; the listener's callbacks
							// are empty.
							part.registerEntityModifier(new MoveYModifier(duration, part.getY(), StagePosition.applyV(partFinishY), new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}


								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								}

							}, EaseCubicIn.getInstance()));
						}
					}
					return true;
				}
				for (UnseenButton button: buttons) {
					if (button.equals(pTouchArea)) {
						SoundsEnum.CLICK.play();
						// indexOf gives the button's digit, 0 to 6, which is appended as text.
						codeStack += buttons.indexOf(button);
						// Example: presses 4, 0, 1, 3, 5, 2 build "401352", which contains "01352"
						// and passes the level.
						if (codeStack.contains(code)) {
							passLevel();
						}
						return true;
					}
				}
			}

		} catch (Exception ex) {

		}
		return false;
	}

	@Override
	public void passLevel() {
		// Every tile is hidden on passing, whether it has fallen or not.
		for (StageSprite sprite: parts) {
			sprite.hide();
		}
		super.passLevel();
	}

}
