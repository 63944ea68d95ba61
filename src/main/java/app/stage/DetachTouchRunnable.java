/*
 * Removes the listener's sprite from the game entity and unregisters it as a touch area when run.
 */
package app.stage;

public final class DetachTouchRunnable implements Runnable {
	public final FadeInFinishedListener l;

	public DetachTouchRunnable(FadeInFinishedListener l) {
		this.l = l;
	}

	@Override
	public final void run() {
		l.scene.game.detachChild(l.sprite);
		l.scene.game.unregisterTouchArea(l.sprite);
	}
}
