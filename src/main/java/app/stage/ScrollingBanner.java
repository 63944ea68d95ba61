/*
 * A 480x90 draggable strip with a copy of itself attached as a child just past its right edge, so
 * the pair spans twice the width. After every drag the strip's x is wrapped back into the range
 * from minus its width to zero, which keeps one of the two copies covering the view. The copy is
 * also registered as a touch area with the owning scene.
 */
package app.stage;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.screen.ScreenScale;
import app.text.DraggableSprite;

public final class ScrollingBanner extends DraggableSprite
{
    public final DraggableSprite mirror;

    public ScrollingBanner(final TileScene pScene, final float pX, final float pY, final TextureRegion pTextureRegion, int index)
    {
        super(pX, pY, 480.0F, 90.0F, pTextureRegion, index);
        mirror =
            new DraggableSprite(0.0F, 0.0F, 480.0F, 90.0F, pTextureRegion.deepCopy(), index);
        // The copy starts one ScreenScale.scale unit left of the right edge; with width 480 and
        // scale 1 it sits at x 479, overlapping by one unit.
        mirror.setPosition(getWidth() - 1.0F * ScreenScale.scale, 0.0F);
        attachChild(mirror);
        pScene.registerArea(mirror);
    }

    // wraps the banner around so that it scrolls endlessly
    @Override
    public final void applyDragPosition(final float pX, final float pY)
    {
        super.applyDragPosition(pX, pY);
        // Dragging to x 10 shifts the strip to 10 − 480 = −470, and dragging to −485 shifts it to
        // −485 + 480 = −5.
        if (getX() >= 0.0F) {
            float offset = -getWidth();
            setPosition(getX() + offset, getY());
        } else
        if (getX() <= -getWidth()) {
            float offset = getWidth();
            setPosition(getX() + offset, getY());
        }
    }
}
