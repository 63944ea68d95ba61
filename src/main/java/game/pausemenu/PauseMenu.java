/*
 * Dimmed layer that holds the pause panel and its resume and menu buttons, which the pause touch
 * handler hit-tests.
 */
package game.pausemenu;

import app.game.GameScene;
import app.text.DimmedLayer;
import app.text.DraggableSprite;

/*
 * A pause menu.
 */

public final class PauseMenu extends DimmedLayer {
	public GameScene scene;
	public DraggableSprite panel;

	public DraggableSprite resumeButton;
	public DraggableSprite menuButton;

	public PauseMenu(final int depthLayerCount) {
		super(depthLayerCount);
	}
}
