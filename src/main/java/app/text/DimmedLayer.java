/*
 * Full-screen layer that draws a black backdrop at 75% opacity under whatever subclasses attach.
 * The layer and its backdrop share the given depth.
 */
package app.text;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;

import app.display.ScreenScale;

public abstract class DimmedLayer extends Entity {

    public final int depth;

    public final Rectangle backdrop;

    public DimmedLayer(final int depth) {
        super(0, 0);
        this.depth = depth;

        this.setZIndex(depth);

        // The 480x800 base area is multiplied by the global scale factors so it covers the scaled
        // screen.
        this.backdrop = new Rectangle(0, 0, 480 * ScreenScale.scaleX, 800 * ScreenScale.scaleY);
        // Standard alpha blending lets the 0.75 alpha show the scene beneath.
        this.backdrop.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.backdrop.setColor(0, 0, 0);
        this.backdrop.setAlpha(0.75f);
        this.backdrop.setZIndex(depth);

        this.attachChild(backdrop);
    }


    @Override
    public final void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
        try {
            // Exceptions thrown while drawing are swallowed, which also skips the remaining
            // children for that frame.
            for (IEntity e : mChildren) {
                e.onDraw(pGL, pCamera);
            }
        } catch (Exception ex) {
        } // IGNORE
    }
}
