/*
 * Abstract screen that hands its texture region provider to BaseScreen and adds a public paused
 * flag.
 */
package app.text;

import app.game.BaseScreen;
import app.texture.TextureRegionProvider;

public abstract class ScreenBase extends BaseScreen {

	public boolean paused = false;

	public ScreenBase(TextureRegionProvider sharedData) {
		super(sharedData);
	}


}
