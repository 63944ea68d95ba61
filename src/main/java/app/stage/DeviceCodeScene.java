/*
 * A keypad puzzle level: touching the knob shows a hidden 3x3 pad sprite, and each pad press
 * appends a digit to enteredCode. Reaching answerCode plays a sound, hides the pad, unregisters
 * the knob and fades out the door. buildStage creates device and knob, so it must run before
 * either touch handler. A press-down outside the pad hides it and clears the entry.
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

public class DeviceCodeScene extends LevelScene {
	public ChoiceSprite device;
	public TouchRect knob;
	public String enteredCode = "";
	/**
	 * Each character is a pad's list index plus one, and the row-major grid gives digits 1 to 9.
	 */
	public final String answerCode = "53124";

	public DeviceCodeScene(GameScene parentLayer) {
		super(parentLayer);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);
	}

	@Override
	public final void completeLevel() {
		this.device.dismiss();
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
					this.device.setVisible(true);
					return true;
				}

				// Pads stay registered while hidden, so this check is what ignores them when the
				// pad is closed.
				if (this.device.isVisible()) {
					Iterator<TouchRect> it = this.device.items.iterator();
					while (it.hasNext()) {
						TouchRect next = it.next();
						if (next.equals(touchArea)) {
							SoundBank.soundL.play();
							// With '53' entered, pressing the pad at index 3 appends '4' to give
							// '534'. That is no prefix of the code, so the entry clears to '' and
							// the press is lost rather than starting a new attempt.
							this.enteredCode += this.device.items.indexOf(next) + 1;
							// Start over as soon as the entry no longer matches the code
							if (!this.answerCode.startsWith(this.enteredCode)) {
								this.enteredCode = "";
							}

							if (this.answerCode.equals(this.enteredCode)) {
								SoundBank.soundD.play();
							  this.device.setVisible(false);
								unregisterArea(this.knob);
								fadeOutDoor();
							}
							return true;
						}
					}
				}
			}
		} catch (Exception e) {

		}
		// Exceptions in the handler are swallowed, and the touch counts as unhandled.
		return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		try {
			if (pSceneTouchEvent.isActionMove()) {
			}

			if (pSceneTouchEvent.isActionDown()) {
				if (!this.device.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					this.device.setVisible(false);
					this.enteredCode = "";
				}
			}
		} catch (Exception e) {

		}

		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	@Override
	public final void buildStage() {
		// levelName must be set first, since the texture path is built from it.
		super.levelName = "153";
		createDoor(164, 123, 256, 512, false);

		ChoiceSprite device = new ChoiceSprite(0, 95, 261, 359, loadRegion(512, 512, Strings.concat(new StringBuilder("stage"), this.levelName, "/device.png")), nextZIndex());
		ArrayList<TouchRect> items = new ArrayList<TouchRect>();
		// Pads are children of the pad sprite, so their positions are relative to it.
		items.add(new TouchRect(30, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 49, 60, 82, nextZIndex()));
		items.add(new TouchRect(30, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 139, 60, 82, nextZIndex()));
		items.add(new TouchRect(30, 227, 60, 82, nextZIndex()));
		items.add(new TouchRect(98, 227, 60, 82, nextZIndex()));
		items.add(new TouchRect(165, 227, 60, 82, nextZIndex()));
		Iterator<TouchRect> it = items.iterator();
		while (it.hasNext()) {
			TouchRect next = it.next();
			device.attachChild(next);
		}
		device.items = items;
		this.device = device;
		attachEntity(device);

		this.device.setVisible(false);
		it = this.device.items.iterator();
		while (it.hasNext()) {
			registerArea(it.next());
		}

		this.knob = new TouchRect(77, 202, 50, 76, nextZIndex());
		addShape(this.knob);

		super.buildStage();
	}
}
