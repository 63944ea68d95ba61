/*
 * Sets up level "102", a combination lock of five vents around a barrel drawn over the mech
 * background. Each vent tap appends that vent's list index to enteredDigits; while the digits are
 * still a prefix of solution, the tapped vent and the barrel each turn a further 18 degrees over
 * one second. A wrong digit empties the entry, turns every vent back to 0 and the barrel back to
 * -180. completeLevel starts the door fade and fades in the whole mechanism.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.CenteredSprite;
import app.text.DraggableSprite;

public class RotatingLockScene extends LevelScene {

	public CenteredSprite barrelSprite;
	public DraggableSprite mechBackground;
	public CenteredSprite bezelSprite;
	public DraggableSprite boltsSprite;
	public CenteredSprite glassSprite;
	public DraggableSprite keySprite;
	public ArrayList<CenteredSprite> vents;

	/**
	 * Ten correct digits at 18 degrees each add 180, taking the barrel from -180 to 0 if every
	 * turn completes.
	 */
	public final float rotationStep = 18;
	public final float resetAngle = -180f;
	public final String solution = "2423103320";
	/**
	 * Grows by one character per vent tap and is emptied on a wrong digit.
	 */
	public String enteredDigits = "";
	/**
	 * Vent taps are ignored while this is false; nothing in this class changes it.
	 */
	public boolean touchEnabled = true;

	public RotatingLockScene(GameScene game) {
		super(game);
	}


	@Override
	public final void completeLevel() {
		fadeOutDoor();

		mechBackground.fadeIn();
		barrelSprite.fadeIn();
		bezelSprite.fadeIn();
		keySprite.fadeIn();
		boltsSprite.fadeIn();
		glassSprite.fadeIn();
		for (CenteredSprite st : vents) {
			st.fadeIn();
		}
	}


	@Override
	public final void createLevel() {
		levelName = "102";

		createDoor(134, 138, 256, 512, false);

		mechBackground = new DraggableSprite(0, 0, 480, 600, loadRegion(512,
				1024, "stage" + levelName + "/mech.jpg"), nextZIndex());
		attachEntity(mechBackground);

		TextureRegion texture = loadRegion(128, 128, "stage" + levelName
				+ "/vent.png");
		vents = new ArrayList<CenteredSprite>();
		vents.add(new CenteredSprite(7, 64, 92, 92, texture, nextZIndex()));
		vents.add(new CenteredSprite(92, 24, 92, 92, texture, nextZIndex()));
		vents.add(new CenteredSprite(189, 11, 92, 92, texture, nextZIndex()));
		vents.add(new CenteredSprite(292, 22, 92, 92, texture, nextZIndex()));
		vents.add(new CenteredSprite(397, 46, 92, 92, texture, nextZIndex()));
		// Vents are children of mechBackground and are registered as touch areas so that
		// onAreaTouched receives taps on them.
		for (DraggableSprite vent : vents) {
			mechBackground.attachChild(vent);
			registerArea(vent);
		}
		bezelSprite = new CenteredSprite(28, 125, 428, 430, loadRegion(512,
				512, "stage" + levelName + "/bezel.png"), nextZIndex());
		mechBackground.attachChild(bezelSprite);

		barrelSprite = new CenteredSprite(52, 149, 378, 378, loadRegion(512,
				512, "stage" + levelName + "/barrel.png"), nextZIndex());
		mechBackground.attachChild(barrelSprite);
		// The barrel starts at resetAngle, the same angle a wrong digit returns it to.
		barrelSprite.setRotation(resetAngle);

		keySprite = new DraggableSprite(162, 263, 42, 100, loadRegion(64, 128,
				"stage" + levelName + "/key.png"), nextZIndex());
		// The key and bolts are children of the barrel, so they turn with it.
		barrelSprite.attachChild(keySprite);
		boltsSprite = new DraggableSprite(163, 262, 38, 114, loadRegion(64,
				128, "stage" + levelName + "/bolts.png"), nextZIndex());
		barrelSprite.attachChild(boltsSprite);

		glassSprite = new CenteredSprite(38, 141, 409, 409, loadRegion(512,
				512, "stage" + levelName + "/glass.png"), nextZIndex());
		mechBackground.attachChild(glassSprite);

		super.createLevel();
	}


	@Override
	public final void onIdle() {

	}

	// a wrong vent resets the entered digits and turns everything back
	public final void rotateVent(CenteredSprite clicked) {
		// A vent's digit is its position in the list, 0 to 4 from the leftmost. Example: entered
		// "2" is a prefix of "2423103320"; a next tap on vent 1 gives "21", which is not, so
		// everything resets.
		enteredDigits += (vents.indexOf(clicked));
		if (solution.startsWith(enteredDigits)) {
			// Turning from the current angle lets repeated correct taps on one vent add up.
			clicked.registerEntityModifier(new RotationModifier(1f, clicked
					.getRotation(), clicked.getRotation() + rotationStep,
					new ModifierFlagListener2(this)));
			barrelSprite.registerEntityModifier(new RotationModifier(1f,
					barrelSprite.getRotation(), barrelSprite.getRotation()
							+ rotationStep, new PuzzleCheckListener(this)));
		} else {
			enteredDigits = "";
			for (CenteredSprite vent : vents) {
				// Each vent returns to 0 from wherever it is, over one second.
				vent.registerEntityModifier(new RotationModifier(1f, vent
						.getRotation(), 0));
			}
			barrelSprite.registerEntityModifier(new RotationModifier(1f,
					barrelSprite.getRotation(), resetAngle,
					new FlagModifierListener(this)));
		}

	}

	@Override
	public final boolean onAreaTouched(TouchEvent evt, Scene.ITouchArea area, float x,
			float y) {
		try {
			if (game.paused) {
				return false;
			}
			if (super.onAreaTouched(evt, area, x, y)) {
				return true;
			}
			if (evt.isActionDown()) {

				if (touchEnabled) {
					// The first vent equal to the touched area gets the click sound and the
					// rotation.
					for (CenteredSprite vent : vents) {
						if (vent.equals(area)) {
							SoundBank.soundL.play();
							rotateVent(vent);
							return true;
						}
					}
				}
			}

		} catch (Exception e) {
		}
		return false;
	}

}
