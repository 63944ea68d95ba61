/*
 * Handles taps while the game is paused. A hit on the resume button plays a click, restarts scene
 * updates, hides the menu and queues removal of the buttons' touch areas. A hit on the menu button
 * opens the main menu, and any other tap returns false.
 */
package game.pausemenu;

import android.util.Log;

import app.core.ScreenScale;
import app.game.GameScene;
import app.sound.SoundBank;
import app.text.TouchHandler;

import com.velnenix.escapeaction.MainActivity;

import org.anddev.andengine.input.touch.TouchEvent;

public final class PauseTouchHandler extends TouchHandler {
	public GameScene scene;
	public PauseMenu pauseMenu;

	@Override
	public boolean handleTouch(TouchEvent event){
		Log.i("DATA","MYDATA processTap PAUSE!!!");

		if (pauseMenu.resumeButton.contains(event.getX(), event.getY())) {
			SoundBank.clickSound.play();
			scene.setIgnoreUpdate(false);
			scene.paused = false;
			pauseMenu.setVisible(false);
			// Removal runs on the engine's update thread, and action 1 selects the toggle's
			// unregister branch.
			ScreenScale.activity.getEngine().runOnUpdateThread(new TouchAreaToggle(this, 1));
			return true;
		}

		if (pauseMenu.menuButton.contains(event.getX(), event.getY())) {
			// While a session is active, the tap is consumed but nothing else happens.
			if (MainActivity.sessionActive) {
				return true;
			} else {
				scene.setIgnoreUpdate(false);
				ScreenScale.sceneManager.showMenu();
				return true;
			}
		}

		return false;
	}
}
