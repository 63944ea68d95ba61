/*
 * Runs a keypad code level. Tapping a touch area on the right of the scene shows a 12-key keypad,
 * and key presses build a string from the keys' labels. Matching the fixed code hides the keypad,
 * removes the opening area and opens the door. onSceneTouchEvent hides the keypad and clears the
 * entry whenever a press lands outside it, so an attempt only lasts while the player stays on the
 * keypad.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;

public class KeypadScene2 extends LevelScene {

	public ButtonGroupSprite keypad;
	public String enteredCode = "";
	public TouchRect closeButton;

	public final String correctCode = "75105913215";

	public KeypadScene2(GameScene game) {
		super(game);
		this.game.setVisible(true); this.game.setIgnoreUpdate(false);
	}

	@Override public final void onSolved() { fadeOutDoor(); }

	@Override public final void populate() {
		levelName = "187";
		createDoor(132, 115, 256, 512, true);

		// Keypad
		keypad = new ButtonGroupSprite(233, 55, 250, 347, loadRegion(256, 512, "stage" + levelName + "/code.png"), nextZIndex());
		// Key coordinates are relative to the keypad, since each key is attached as its child. Row
		// by row the labels are 1 to 9, then "-", "0", "-".
		keypad.buttons = new ArrayList<TouchRect>();
		keypad.buttons.add(new TouchRect(12, 22, 61, 61, nextZIndex(), "1"));
		keypad.buttons.add(new TouchRect(94, 22, 61, 61, nextZIndex(), "2"));
		keypad.buttons.add(new TouchRect(175, 22, 61, 61, nextZIndex(), "3"));
		keypad.buttons.add(new TouchRect(12, 101, 61, 61, nextZIndex(), "4"));
		keypad.buttons.add(new TouchRect(94, 101, 61, 61, nextZIndex(), "5"));
		keypad.buttons.add(new TouchRect(175, 101, 61, 61, nextZIndex(), "6"));
		keypad.buttons.add(new TouchRect(12, 183, 61, 61, nextZIndex(), "7"));
		keypad.buttons.add(new TouchRect(94, 183, 61, 61, nextZIndex(), "8"));
		keypad.buttons.add(new TouchRect(175, 183, 61, 61, nextZIndex(), "9"));
		keypad.buttons.add(new TouchRect(12, 266, 61, 61, nextZIndex(), "-"));
		keypad.buttons.add(new TouchRect(94, 266, 61, 61, nextZIndex(), "0"));
		keypad.buttons.add(new TouchRect(175, 266, 61, 61, nextZIndex(), "-"));
		for(TouchRect touchRect : keypad.buttons) {
			keypad.attachChild(touchRect);
		}
		attachEntity(keypad);
		keypad.setVisible(false);

		// Register touch areas
		for(TouchRect touchRect : keypad.buttons) {
			// Keys stay registered as touch areas even while the keypad is hidden, which is why
			// onAreaTouched checks keypad visibility before matching them.
			registerArea(touchRect);
		}

		// Button that opens the keypad
		closeButton = new TouchRect(400, 199, 72, 92, nextZIndex());
		addShape(closeButton);

		super.populate();
	}

	@Override public final boolean onAreaTouched(TouchEvent touch, Scene.ITouchArea area, float xIn, float yIn) {
		try {
			// Ignore touches when paused
			if(game.paused)
				return false;

			// Call superclass functions
			if(super.onAreaTouched(touch, area, xIn, yIn)) {
				return true;
			}

			// Ignore lifting.
			if (!touch.isActionDown())
				return false;

			// Open the keypad
			if(closeButton.equals(area)) {
				SoundBank.clickSound.play();
				keypad.setVisible(true);
				return true;
			}

			// Ignore touches if the keypad isn't visible
			if(!keypad.isVisible())
				return false;

			// Append the pressed key; a wrong prefix starts the code over
			for(TouchRect touchRect : keypad.buttons) {
				if(touchRect.equals(area)) {
					SoundBank.clickSound.play();
					enteredCode = enteredCode + touchRect.label;
					// The target code contains no "-", so either "-" key always clears the entry.
					// A wrong digit clears it too: "75" followed by "2" becomes "" rather than
					// "2".
					if(!correctCode.startsWith(enteredCode)) {
						enteredCode = "";
					}
					if(correctCode.equals(enteredCode)) {
						SoundBank.successSound.play();
						keypad.setVisible(false);
						// Unregistering the opening area keeps the keypad from being shown again
						// once the code is solved.
						unregisterArea(closeButton);
						onSolved();
					}
					return true;
				}
			}
		} catch(Exception e) {}
		return false;
	}

	@Override public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touch) {
		try {
			// Hide the keypad when touching outside of it
			if (touch.isActionDown()) {
				if(!keypad.contains(touch.getX(), touch.getY())) {
					keypad.setVisible(false);
					enteredCode = "";
				}
			}
		} catch(Exception e) {}

		return super.onSceneTouchEvent(pScene, touch);
	}
}
