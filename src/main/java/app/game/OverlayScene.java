/*
 * Base screen adding one fade sprite, which the fade runnable and listener animate.
 */
package app.game;

import app.text.DraggableSprite;
import app.texture.TextureRegionProvider;

public final class OverlayScene extends BaseScreen {

    public DraggableSprite fadeSprite;

    public OverlayScene(TextureRegionProvider provider) {
        super(provider);
    }
}
