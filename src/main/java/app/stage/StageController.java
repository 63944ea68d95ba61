/*
 * Runs a memory puzzle with eight invisible buttons. highlightNext flashes one button per call,
 * chosen by index from sequence, and blocks input through busy until it is called past the end.
 * Presses are then checked letter by letter against adviceText, with hintText holding the correct
 * letters so far. A full match opens the door; a wrong press clears progress, plays the error
 * sound and restarts the flashing.
 */
package app.stage;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.DraggableSprite;

/**
 * Stage 88: the buttons have to be pressed in the order given by the code
 * string to open the door.
 */
public class StageController extends LevelScene {

	/**
	 * Index of the next sequence entry to flash.
	 */
	public int step;

	/**
	 * Indices into buttons, whose list order is A, B, C, D, E, F, J, K; index 6 is J.
	 */
	public int[] sequence;
	public EntityList buttons;

	public boolean busy;

	public StageController(GameScene game) {
		super(game);
	}

	@Override
	public final void loadScene() {
		levelName = "88";
		createDoor(174, 127, 256, 512, false);

		step = 0;
		sequence = new int[] { 0, 6, 3, 4, 7, 0, 2 };
		// Input is blocked from load until the flashing finishes.
		busy = true;

		// hintText holds the correct presses so far; each letter of adviceText names the button
		// expected at that position.
		hintText = "";
		adviceText = "KBEDAKF";

		TextureRegion textureRegion = loadRegion(128, 128,
				"stage88/button_on.png");

		EntityList buttons = new EntityList();
		DraggableSprite sprite;

		sprite = new DraggableSprite(49, 84, 86, 86, textureRegion,

				nextZIndex());
		sprite.name = "A";
		buttons.add(sprite);

		sprite = new DraggableSprite(49, 160, 86, 86, textureRegion.deepCopy(),
				nextZIndex());
		sprite.name = "B";
		buttons.add(sprite);

		sprite = new DraggableSprite(49, 238, 86, 86, textureRegion.deepCopy(),
				nextZIndex());
		sprite.name = "C";
		buttons.add(sprite);

		sprite = new DraggableSprite(49, 314, 86, 86, textureRegion.deepCopy(),
				nextZIndex());
		sprite.name = "D";
		buttons.add(sprite);

		sprite = new DraggableSprite(345, 84, 86, 86, textureRegion.deepCopy(),
				nextZIndex());
		sprite.name = "E";
		buttons.add(sprite);

		sprite = new DraggableSprite(345, 160, 86, 86, textureRegion.deepCopy(),
				nextZIndex());
		sprite.name = "F";
		buttons.add(sprite);

		sprite = new DraggableSprite(345, 238, 86, 86, textureRegion.deepCopy(),
				nextZIndex());
		sprite.name = "J";
		buttons.add(sprite);

		sprite = new DraggableSprite(345, 314, 86, 86, textureRegion.deepCopy(),
				nextZIndex());
		sprite.name = "K";
		buttons.add(sprite);

		this.buttons = buttons;
		for (DraggableSprite button : buttons) {
			button.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Buttons start fully transparent and are seen only while an alpha modifier fades
			// them.
			button.setAlpha(0);
			addSprite(button);
		}

		highlightNext();
		super.loadScene();
	}

	/**
	 * Flashes the next button of the sequence; input is blocked until the
	 * whole sequence has been shown.
	 */
	public final void highlightNext() {
		// Each call fades one button from opaque to clear over 0.5 s, then waits 0.25 s on a delay
		// whose listener receives this scene, and advances step. With seven entries, the eighth
		// call resets step and clears busy.
		busy = true;

		if (step < sequence.length) {
			final DraggableSprite button = buttons.get(sequence[step]);
			button.registerEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(.5f, 1, 0),
					new DelayModifier(0.25f, new ModifierFinishListener4(this))));

			++step;
		} else {
			step = 0;
			busy = false;
		}
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		try {

			if (pSceneTouchEvent.isActionMove()) {

			}

			if (pSceneTouchEvent.isActionUp()) {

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

			if (game.paused) {
				return false;
			}

			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown() && !finished && !busy)

			{
				for (DraggableSprite button : buttons) {
					if (button.equals(pTouchArea)) {
						// Every pressed button flashes for 0.25 s, right or wrong.
						button.registerEntityModifier(new AlphaModifier(.25f, 1, 0));
						
						// The expected letter is the one at the current progress length; after
						// "KB" it is 'E'.
						String name = Character.toString(adviceText
								.charAt(hintText.length()));

						if (name.equals(button.name)) {
							hintText += button.name;
							if (adviceText.equals(hintText)) {
								fadeOutDoor();
							}
							else{
								SoundBank.playSound(SoundBank.clickSound);
							}
						} else {
							// A wrong press restarts the flashing from step 0, which sets busy
							// again.
							highlightNext();
							SoundBank.playSound(SoundBank.errorSound);
							
							hintText = "";
						}
						
					}
				}
			}
		} catch (Exception e) {
		}
		// The superclass handler runs again here, after the buttons have been checked.
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
				pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
