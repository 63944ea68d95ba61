/*
 * Sets up a dimmed layer with a CoinsPanel header and a close button near the top-right corner,
 * both at the layer's depth. Subclasses attach the rest of their content on top.
 */
package app.text;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.coins.CoinsPanel;
import app.tasks.GameData;

public abstract class ItemRemoval extends DimmedLayer {

    public final CoinsPanel header;
    public final DraggableSprite closeButton;

    public ItemRemoval(final ScreenBase menu, GameData gameData, final int depth) {
        super(depth);

        this.header = new CoinsPanel(menu, gameData.preferenceStore, this.depth);
        this.attachChild(this.header);

        // Base coordinates are scaled by DraggableSprite. The region is looked up by name in the
        // menu's shared data and cast.
        this.closeButton = new DraggableSprite(384, 0, 97, 98,
                (TextureRegion) menu.sharedData.getRegion("CloseBtn"), this.depth);
        this.attachChild(this.closeButton);


    }

}
