/*
 * Clips drawing of itself and its children to a rectangle of the given size at its own position,
 * using the GL scissor test. The test is switched on around the normal draw and off again
 * afterwards.
 */
package app.text;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

import app.display.ScreenScale;

public final class ScissorEntity extends Entity {

    public final int clipWidth;
    public final int clipHeight;

    public ScissorEntity(float pX, float pY, float width, float height) {
        super(pX, pY);

        this.clipWidth = (int) width;
        this.clipHeight = (int) height;
    }

    @Override
    public final void onManagedDraw(final GL10 pGL, final Camera pCamera) {
        pGL.glPushMatrix();
        {
            pGL.glEnable(GL10.GL_SCISSOR_TEST);
            // glScissor counts y from the bottom, so the top-based y is flipped: with screen
            // height 800, a 200-high clip at y 100 gives 800 - 200 - 100 = 500. Only this entity's
            // own mX and mY are used.
            pGL.glScissor((int)( + 0 + mX),
                    (int) (ScreenScale.height - +clipHeight - mY - 0), this.clipWidth,
                    this.clipHeight);

            super.onManagedDraw(pGL, pCamera);

            // Switching the test off keeps the clip from affecting entities drawn later.
            pGL.glDisable(GL10.GL_SCISSOR_TEST);
        }
        pGL.glPopMatrix();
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
