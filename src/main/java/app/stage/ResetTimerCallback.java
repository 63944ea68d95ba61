/*
 * When the timer fires, checks the PumpkinCodeScene's entered code. A match plays the success
 * sound, sets lightsOn and refreshes the panels. A mismatch hides every lit pumpkin sprite and
 * clears the entry.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

import app.sound.SoundBank;
import app.text.DraggableSprite;

// Timer callback
public final class ResetTimerCallback implements ITimerCallback {

	public final PumpkinCodeScene scene;

	public ResetTimerCallback(PumpkinCodeScene scene) {
		this.scene = scene;
	}

	@Override public final void onTimePassed(final TimerHandler pTimerHandler) {
		if(scene.enteredCode.equals(scene.answerCode)) {
			SoundBank.successSound.play();
			scene.lightsOn = true;
			scene.refreshPanels();
		} else {
			for(DraggableSprite pumpkinOn : (ArrayList<DraggableSprite>) scene.pumpkinOnSprites) {
				pumpkinOn.setVisible(false);
				// Clearing happens inside the loop, so with an empty sprite list the entered code
				// is kept.
				scene.enteredCode = "";
			}
		}
	}
}
