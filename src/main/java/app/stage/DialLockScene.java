/*
 * A dial-lock level built like a keypad: the knob shows a hidden 3x3 dial, and each button press
 * appends its index plus one to enteredCode. Completing answerCode plays a sound, unregisters the
 * knob and calls completeLevel, which hides the dial and fades out the door. A touch released
 * outside the dial closes it and wipes the entry. buildStage must run first, as both handlers use
 * dial and knob.
 */
package app.stage;

import java.util.ArrayList;
import java.util.Iterator;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import app.util.Strings;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class DialLockScene extends LevelScene {
	public ListSprite dial;

	public TouchRect knob;
	public String enteredCode = "";
	/**
	 * The code is six presses long, and the digit 7 is the bottom-left button, index 6.
	 */
	public final String answerCode = "272754";

	public DialLockScene(GameScene parentLayer) {
		super(parentLayer);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void completeLevel() {
		this.dial.setVisible(false);
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchArea, float x,
			float y) {
		try {
			if (this.game.locked)
				return false;

			if (super.onAreaTouched(touchEvent, touchArea, x, y)) {
				return true;
			}

			if (touchEvent.isActionDown()) {
				if (this.knob.equals(touchArea)) {
					this.dial.setVisible(true);
					return true;
				}

				// The buttons remain registered touch areas while the dial is hidden, so only this
				// check stops them from counting.
				if (this.dial.isVisible()) {
					Iterator<TouchRect> it = this.dial.items.iterator();
					while (it.hasNext()) {
						TouchRect next = it.next();
						if (next.equals(touchArea)) {
							SoundBank.soundL.play();
							// After '27', pressing the button at index 1 makes '272', which is
							// still a prefix. Pressing index 0 instead makes '271', which clears
							// to ''.
							this.enteredCode += this.dial.items.indexOf(next) + 1;
							// Start over as soon as the entry no longer matches the code
							if (!this.answerCode.startsWith(this.enteredCode)) {
								this.enteredCode = "";
							}

							if (this.answerCode.equals(this.enteredCode)) {
								SoundBank.soundD.play();
								unregisterArea(this.knob);
								completeLevel();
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
	public final boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
			}

			// Closing acts on release: lifting a finger outside the dial's bounds hides it and
			// discards the entry.
			if (pSceneTouchEvent.isActionUp()) {
				if (!this.dial.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					this.dial.setVisible(false);
					this.enteredCode = "";
				}
			}
		} catch (Exception e) {

		}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void buildStage() {
		super.levelName = "122";
		createDoor(155, 104, 256, 512, false);

		// The texture path uses levelName, so that field is assigned above first. The buttons
		// attach as children, which places them relative to the dial.
		ListSprite dial = new ListSprite(0, 83, 261, 359, loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/dial.png")), nextZIndex());
		ArrayList<TouchRect> items = new ArrayList<TouchRect>();
		items.add(new TouchRect(30, 49, 58, 83, nextZIndex()));
		items.add(new TouchRect(98, 49, 58, 83, nextZIndex()));
		items.add(new TouchRect(167, 49, 58, 83, nextZIndex()));
		items.add(new TouchRect(30, 138, 58, 83, nextZIndex()));
		items.add(new TouchRect(98, 138, 58, 83, nextZIndex()));
		items.add(new TouchRect(167, 138, 58, 83, nextZIndex()));
		items.add(new TouchRect(30, 227, 58, 83, nextZIndex()));
		items.add(new TouchRect(98, 227, 58, 83, nextZIndex()));
		items.add(new TouchRect(167, 227, 58, 83, nextZIndex()));
		Iterator<TouchRect> it = items.iterator();
		while (it.hasNext()) {
			TouchRect next = it.next();
			dial.attachChild(next);
		}
		dial.items = items;
		this.dial = dial;
		attachEntity(dial);

		this.dial.setVisible(false);
		it = this.dial.items.iterator();
		while (it.hasNext()) {
			registerArea(it.next());
		}

		this.knob = new TouchRect(75, 206, 54, 76, nextZIndex());
		addShape(this.knob);

		super.buildStage();
	}
}
