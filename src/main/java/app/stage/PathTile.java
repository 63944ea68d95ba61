/*
 * A numbered sprite with a fixed width of 49 and a caller-chosen height. It also carries an int
 * array of steps that is fixed at construction.
 */
package app.stage;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.text.NumberSprite;

public final class PathTile extends NumberSprite {
    public final int[] steps;

    public PathTile(float x, float y, float height, TiledTextureRegion region, int zIndex, int[] steps) {
        super(x, y, 49.0F, height, region, 0, zIndex);
        this.steps = steps;
    }
}
