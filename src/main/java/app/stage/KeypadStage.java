/*
 * Keypad puzzle: twelve labelled tap rectangles append their labels to input, and the door fades
 * out once input contains answer anywhere. Because the check is a substring test on a string that
 * only grows, earlier wrong presses never need clearing: 5, 1, 0, 0, 3, 0 builds "510030", which
 * contains "0030".
 */
package app.stage;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import app.game.GameScene;
import app.game.LevelScene;
import app.sound.SoundBank;
import app.text.TouchRect;
import app.util.ItemList;

public class KeypadStage extends LevelScene {
	
	public String answer;
	public String input;
	public ItemList keys;

	public KeypadStage(GameScene gameScene) {
		super(gameScene);
		game.setVisible(true);
		game.setIgnoreUpdate(false);
	}
		
	@Override
	public final void onSolved() {
		fadeOutDoor();
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

        try {
            if (game.locked)
                return false;
            if (super.onAreaTouched(
                    touchEvent,
                    pTouchArea,
                    pTouchAreaLocalX,
                    pTouchAreaLocalY))
                return true;

            if (touchEvent.isActionDown()) {
            	for (TouchRect key: (Iterable<TouchRect>) keys){
            		if (key.equals(pTouchArea)){
            			// Once the code is found, further key presses are consumed without
            			// changing input or playing a sound.
            			if (input.contains(answer))
            				return true;
            			input += key.label;
        				if (input.contains(answer)) {
        					fadeOutDoor();
        					return true;
        				}
        				// The click plays only for presses that do not complete the code.
        				SoundBank.playSound(SoundBank.clickSound);
            			return true;
            		}
            	}
            }
        } catch (
                Exception ex) 
        {
        }
        return false;
	}

	@Override
	public final boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
		// The move and up branches are empty; every scene touch goes to the parent handler
		// unchanged.
		try {
			if (touchEvent.isActionMove()){
			}
			if (touchEvent.isActionUp()) {
			}
		} catch (Exception ex) {
		}
		return super.onSceneTouchEvent(pScene, touchEvent);
	}

	@Override
	public final void buildScene() {
		levelName = "126";
		createDoor(113, 91, 256, 512, false);
		// input starts empty on each build.
		input = "";
		answer = "0030";
		
		ItemList keysList = new ItemList();
		// Digits 1 to 9 form three rows at x 155, 205, 254 and y 184, 227, 269, each 40 square; 0
		// sits at (205, 314), and the two "-" keys at y 366 append "-" like any other label.
		keysList.add(new TouchRect(155, 184, 40, 40, nextZIndex(), "1"));
		keysList.add(new TouchRect(205, 184, 40, 40, nextZIndex(), "2"));
		keysList.add(new TouchRect(254, 184, 40, 40, nextZIndex(), "3"));
		keysList.add(new TouchRect(155, 227, 40, 40, nextZIndex(), "4"));
		keysList.add(new TouchRect(205, 227, 40, 40, nextZIndex(), "5"));
		keysList.add(new TouchRect(254, 227, 40, 40, nextZIndex(), "6"));
		keysList.add(new TouchRect(155, 269, 40, 40, nextZIndex(), "7"));
		keysList.add(new TouchRect(205, 269, 40, 40, nextZIndex(), "8"));
		keysList.add(new TouchRect(254, 269, 40, 40, nextZIndex(), "9"));
		keysList.add(new TouchRect(155, 366, 40, 40, nextZIndex(), "-"));
		keysList.add(new TouchRect(205, 314, 40, 40, nextZIndex(), "0"));
		keysList.add(new TouchRect(254, 366, 40, 40, nextZIndex(), "-"));
		keys = keysList;
		for (TouchRect key: (Iterable<TouchRect>) keysList){
			addShape(key);
		}

		super.buildScene();
	}
}
