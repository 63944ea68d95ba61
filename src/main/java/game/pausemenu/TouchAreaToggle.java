package game.pausemenu;

import app.game.GameScene;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Toggles the touch areas of the pause menu's buttons.
 * 0 - register touch areas
 * any other value - unregister touch areas
 */
public final class TouchAreaToggle implements Runnable {
	public final PauseTouchHandler owner;
	public final int actionType;

	public TouchAreaToggle(PauseTouchHandler owner, int actionType) {
		this.actionType = actionType;
		this.owner = owner;
	}

	@Override
	public void run() {
		// PauseTouchHandler posts this to the engine update thread; resuming posts 1 to remove
		// both buttons' touch areas.
		switch (actionType) {
			case 0: {
				Scene scene = owner.pauseMenu.scene;
				scene.registerTouchArea(owner.pauseMenu.resumeButton);
				scene.registerTouchArea(owner.pauseMenu.menuButton);
			} break;

			default: {
				GameScene scene = owner.pauseMenu.scene;
				scene.unregisterTouchArea(owner.pauseMenu.resumeButton);
				scene.unregisterTouchArea(owner.pauseMenu.menuButton);
			} break;
		}
	}
}
