/*
 * A keypad lock level in which tapping a hotspot shows a hidden device holding nine touch buttons
 * in a 3x3 grid, and each press appends that button's 1-based number to enteredCode. After each
 * press the entry is cleared if it no longer begins correctCode; once it equals correctCode the
 * device hides, the hotspot is unregistered and onSolved runs. A scene touch-down outside the
 * device hides it and clears the partial entry.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;

public class CodeLockScene3 extends LevelScene {
	public ListSprite2 device;
	public TouchRect deviceButton;
	/**
	 * After each press this is either empty or a prefix of correctCode.
	 */
	public String enteredCode;
	public final String correctCode;
	@Override
	public final void loadScene() {
		levelName = "141";
		createDoor(149, 130, 256, 512, false);
		device = new ListSprite2(0, 95, 261, 359, loadRegion(512, 512, "stage" + levelName + "/device.png"), nextZIndex());
		ArrayList buttons = new ArrayList();
		((ListSprite2)device).items = buttons;
		// Buttons are added row by row, so list index plus one gives the keypad digit: 1 to 3 on
		// the top row, 4 to 6 in the middle, 7 to 9 on the bottom.
		buttons.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
		buttons.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
		buttons.add(new TouchRect(165, 49, 60, 82, nextZIndex()));
		buttons.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
		buttons.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
		buttons.add(new TouchRect(165, 139, 60, 82, nextZIndex()));
		buttons.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
		buttons.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
		buttons.add(new TouchRect(165, 227, 60, 82, nextZIndex()));
		// Attaching the buttons as children places them inside the device; they are registered as
		// touch areas separately below so their taps reach onAreaTouched.
		for (Iterator i = buttons.iterator(); i.hasNext();) {
			((ListSprite2) device).attachChild((TouchRect)i.next());
		}
		attachEntity(device);
		// Stays hidden until the hotspot is tapped, and button taps are handled only while it is
		// visible.
		device.setVisible(false);
		for (Iterator i = ((ListSprite2) device).items.iterator(); i.hasNext();) {
			registerArea((TouchRect)i.next());
		}
		addShape(deviceButton = new TouchRect(79, 202, 50, 76, nextZIndex()));
		super.loadScene();
	}

	public CodeLockScene3(GameScene gameScene) {
		super(gameScene);
		enteredCode = "";
		correctCode = "33322";
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}

	@Override
	public final void onSolved() {
		device.fadeIn();
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, final Scene.ITouchArea touchArea, float x, float y) {
		try {
			String correctCode = this.correctCode;
			if (game.paused) {
				return false;
			}
			if (super.onAreaTouched(event, touchArea, x, y)) {
				return true;
			}
			if (event.isActionDown()) {
				if (deviceButton.equals(touchArea)) {
					device.setVisible(true);
					return true;
				}
				if (device.isVisible()) {
					for (Iterator i = ((ListSprite2) device).items.iterator(); i.hasNext();) {
						TouchRect button = (TouchRect)i.next();
						if (button.equals(touchArea)) {
							SoundBank.clickSound.play();
							// buttons are numbered from 1
							StringBuilder stringBuilder = new StringBuilder((String)enteredCode);
							stringBuilder.append(1+((ListSprite2) device).items.indexOf(button));
							enteredCode = stringBuilder.toString();
							// With correctCode "33322", the presses 3,3,2 give "332", which is not
							// a prefix, so the entry becomes empty and that 2 does not start a new
							// one.
							if (!correctCode.startsWith(enteredCode)) {
								enteredCode = "";
							}
							// The entry matches only after the presses 3,3,3,2,2 in a row.
							if (correctCode.equals(enteredCode)) {
								SoundBank.successSound.play();
								device.setVisible(false);
								// Unregistering the hotspot stops the device from being opened
								// again after the level is solved.
								unregisterArea(deviceButton);
								onSolved();
							}
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		try {
			event.isActionMove();
			if (event.isActionDown()) {
				// A touch-down outside the device bounds hides it and throws away the partial
				// code; the event is still passed on to the base class.
				if (!device.contains(event.getX(), event.getY())) {
					device.setVisible(false);
					enteredCode = "";
				}
			}
		} catch (Exception e) {
		}
		return super.onSceneTouchEvent(scene, event);
	}
}
