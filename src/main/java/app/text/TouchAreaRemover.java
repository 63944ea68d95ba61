/*
 * Runnable that, when run, unregisters one sprite as a touch area of the owner's layer.
 */
package app.text;

import org.anddev.andengine.entity.sprite.BaseSprite;

public final class TouchAreaRemover implements Runnable {

	public final LevelCarousel owner;
	public final BaseSprite sprite;

	public TouchAreaRemover(final LevelCarousel owner, final BaseSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public final void run() {
		this.owner.layer.unregisterTouchArea(this.sprite);

	}

}
