package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.screen.ScreenScale;
import app.sound.SoundBank;
import app.text.TouchRect;

/**
 * Letter-pad puzzle. Touched letters are appended to enteredCode, and onIdle either clears the
 * input or opens the door.
 */
public class CodeEntryScene4 extends LevelScene {

	public final String targetCode = "ABEEFCDBE";
	public String enteredCode = "";
	public EntityList letterButtons;

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		try {
			if (game.inputBlocked) { return false; }
			if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}

			if (pSceneTouchEvent.isActionDown()) {
				for (final TouchRect sprite : (Iterable<TouchRect>) letterButtons) {
					if (sprite.equals(pTouchArea)) {
						SoundBank.tapSound.play();
						// This only appends a letter. Checking and clearing happen in onIdle, so a
						// wrong letter stays until the next idle tick.
						enteredCode += sprite.label;
						return true;
					}
				}

			}
		}
		catch (final Exception e) {
		}
		return false;
	}

	@Override
	public final void onIdle() {
		try {
			// the input is cleared as soon as it stops matching the start of the code
			if (this.targetCode.startsWith(enteredCode)) {
				// With targetCode "ABEEFCDBE", input "ABE" is kept and "ABF" is cleared. The empty
				// string is always a prefix.
				if (this.targetCode.equals(enteredCode)) {
					fadeOutDoor();
				}
			}
			else {
				enteredCode = "";
			}
		}
		catch (final Exception e) {
		}
	}

	@Override
	public final void loadStage() {
		levelName = "21";

		createDoor(193, 167, 128, 256, false);

		final EntityList buttons = new EntityList(6);

		buttons.add(new TouchRect(76,  108, 86, 86, nextZIndex(), "A"));
		buttons.add(new TouchRect(71,  203, 86, 86, nextZIndex(), "B"));
		buttons.add(new TouchRect(63,  311, 86, 86, nextZIndex(), "C"));

		buttons.add(new TouchRect(319, 108, 86, 86, nextZIndex(), "D"));
		buttons.add(new TouchRect(324, 203, 86, 86, nextZIndex(), "E"));
		buttons.add(new TouchRect(332, 311, 86, 86, nextZIndex(), "F"));

		letterButtons = buttons;
		for (final TouchRect sprite : (Iterable<TouchRect>) letterButtons) {
			registerButton(sprite);
		}

		super.loadStage();

	}

	@Override
	public final void attachEntities() {
		super.attachEntities();

		if (!ScreenScale.dialogSuppressed) {
			showRateDialog();
		}

	}

	public CodeEntryScene4(final GameScene game) {
		super(game);
		this.game.setVisible(true);
		this.game.setIgnoreUpdate(false);

	}

}
