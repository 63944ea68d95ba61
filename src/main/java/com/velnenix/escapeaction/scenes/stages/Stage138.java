/*
 * Builds an invisible 3x4 keypad over the room image; each button carries a one-character data
 * string, either a digit 0-9 or one of two "-" keys. Every tap appends that button's data to
 * enteredCode. The level passes as soon as the accumulated string contains correctCode anywhere.
 * Touches are ignored while a dialog is shown or once isLevelComplete is set.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;
import java.util.ArrayList;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/*
 * Keypad stage: solved once the typed digits contain the code.
 */

public class Stage138 extends TopRoom {

    public ArrayList<UnseenButton> keypad;
    public String correctCode;
    /**
     * This string is never cleared, so earlier wrong digits stay in front: typing 1 and then
     * 395826 gives "1395826", which still contains the code.
     */
    public String enteredCode;

    public Stage138(final GameScene game) {
	super(game);
	this.mainScene.setVisible(true);
	this.mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected final void initRoom() {
	stageName = "138";
	initSides(104, 70, 512, 512, false);

	enteredCode = "";
	correctCode = "395826";
	keypad = new ArrayList<UnseenButton>();
	// Buttons are 60x50, spaced 66 px across and 50 px down, laid out like a phone pad: rows 1-3,
	// 4-6 and 7-9, then -, 0, -.
	keypad.add(new UnseenButton(144, 188, 60, 50, getDepth(), "1"));
	keypad.add(new UnseenButton(210, 188, 60, 50, getDepth(), "2"));
	keypad.add(new UnseenButton(276, 188, 60, 50, getDepth(), "3"));
	keypad.add(new UnseenButton(144, 238, 60, 50, getDepth(), "4"));
	keypad.add(new UnseenButton(210, 238, 60, 50, getDepth(), "5"));
	keypad.add(new UnseenButton(276, 238, 60, 50, getDepth(), "6"));
	keypad.add(new UnseenButton(144, 288, 60, 50, getDepth(), "7"));
	keypad.add(new UnseenButton(210, 288, 60, 50, getDepth(), "8"));
	keypad.add(new UnseenButton(276, 288, 60, 50, getDepth(), "9"));
	// A "-" appends a character that is not in the code, so it breaks any partial match; for
	// example, "395-826" fails.
	keypad.add(new UnseenButton(144, 338, 60, 50, getDepth(), "-"));
	keypad.add(new UnseenButton(210, 338, 60, 50, getDepth(), "0"));
	keypad.add(new UnseenButton(276, 338, 60, 50, getDepth(), "-"));
	for (UnseenButton r : keypad) {
	    attachAndRegisterTouch(r);
	}
	super.initRoom();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, Scene.ITouchArea area, float x, float y) {
	try {
	    if (mainScene.isDialogShowed()) {
		return false;
	    }

	    if (super.onAreaTouched(event, area, x, y)) {
		return true;
	    }
	    if (event.isActionDown()) {
		if (!isLevelComplete) {
		    for (UnseenButton r : keypad) {
			if (r.equals(area)) {
			    enteredCode += r.getData();
			    // The check runs after each key, so the level passes on the key that completes the
			    // code; the click sound still plays afterwards.
			    if (enteredCode.contains(correctCode)) {
				passLevel();
			    }
			    SoundsEnum.playSound(SoundsEnum.CLICK);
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
    public final void passLevel() {
	openDoors();
    }

}
