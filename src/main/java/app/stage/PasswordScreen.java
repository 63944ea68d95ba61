package app.stage;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/*
 * Keypad stage: solved once the typed digits contain the code.
 */

public class PasswordScreen extends LevelScene {

    public SpriteList keypad;
    public String correctCode;
    public String enteredCode;

    public PasswordScreen(final GameScene game) {
	super(game);
	this.game.setVisible(true);
	this.game.setIgnoreUpdate(false);
    }

    @Override
    public final void createStage() {
	levelName = "138";
	createDoor(104, 70, 512, 512, false);

	enteredCode = "";
	correctCode = "395826";
	keypad = new SpriteList();
	keypad.add(new TouchRect(144, 188, 60, 50, nextZIndex(), "1"));
	keypad.add(new TouchRect(210, 188, 60, 50, nextZIndex(), "2"));
	keypad.add(new TouchRect(276, 188, 60, 50, nextZIndex(), "3"));
	keypad.add(new TouchRect(144, 238, 60, 50, nextZIndex(), "4"));
	keypad.add(new TouchRect(210, 238, 60, 50, nextZIndex(), "5"));
	keypad.add(new TouchRect(276, 238, 60, 50, nextZIndex(), "6"));
	keypad.add(new TouchRect(144, 288, 60, 50, nextZIndex(), "7"));
	keypad.add(new TouchRect(210, 288, 60, 50, nextZIndex(), "8"));
	keypad.add(new TouchRect(276, 288, 60, 50, nextZIndex(), "9"));
	keypad.add(new TouchRect(144, 338, 60, 50, nextZIndex(), "-"));
	keypad.add(new TouchRect(210, 338, 60, 50, nextZIndex(), "0"));
	keypad.add(new TouchRect(276, 338, 60, 50, nextZIndex(), "-"));
	for (TouchRect r : (Iterable<TouchRect>) keypad) {
	    addShape(r);
	}
	super.createStage();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
	try {
	    // While the game has touch locked, taps are refused before any handler sees them.
	    if (game.touchLocked) {
		return false;
	    }

	    // Areas handled by the base scene take priority over the keypad.
	    if (super.onAreaTouched(event, area, x, y)) {
		return true;
	    }
	    if (event.isActionDown()) {
		// Once the stage is finished, keypad taps are ignored.
		if (!finished) {
		    for (TouchRect r : (Iterable<TouchRect>) keypad) {
			if (r.equals(area)) {
			    // The typed string is never cleared. Because the check uses contains, the code can
			    // appear anywhere in it, so earlier wrong digits do no harm. Example: "12395826"
			    // solves. A "-" key breaks a run.
			    enteredCode += r.label;
			    if (enteredCode.contains(correctCode)) {
				solve();
			    }
			    SoundBank.playSound(SoundBank.tapSound);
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
    public final void solve() {
	fadeOutDoor();
    }

}
