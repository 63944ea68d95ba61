/*
 * Popup, hidden by default, that draws a half-transparent black full-screen backdrop under a
 * content entity. Children attached later go into that content entity. Its scale centre is the
 * screen centre, so the popup body can be scaled about the middle without touching the backdrop.
 */
package app.text;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;

import app.display.ScreenScale;

public abstract class PopupLayer extends Entity {

    public final float backdropAlpha;
    public final Rectangle backdrop;
    public final Entity content;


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

    public PopupLayer() {
        this.backdropAlpha = 0.5f;

        // Sized from the screen dimensions directly, not from scaled base sizes.
        this.backdrop = new Rectangle(0, 0, ScreenScale.width, ScreenScale.height);
        this.backdrop.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.backdrop.setColor(0, 0, 0);
        this.backdrop.setAlpha(this.backdropAlpha);
        // super.attachChild is required because this class's attachChild forwards to content,
        // which is still null here.
        super.attachChild(this.backdrop);

        this.content = new Entity();
        this.content.setScaleCenter(ScreenScale.width / 2f, ScreenScale.height / 2f);
        super.attachChild(this.content);

        // Starts hidden; callers must make it visible.
        this.setVisible(false);
    }

    @Override
    public final void attachChild(final IEntity pEntity) {
        this.content.attachChild(pEntity);
    }
}
