/*
 * Full-screen fog transition layer made of a black background rectangle and two fog sprites,
 * hidden as a whole until a transition shows it. The constructor builds the children and z-sorts
 * them once. Reset clears their running modifiers and parks both fogs off screen, so each run
 * starts from the same layout before RevealTransitionRunnable animates them in.
 */
package app.game;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;
import app.texture.ActivityTextureHost;
import display.ScreenScale;

public final class FogTransitionEntity extends Entity {
    public final CueTrack context;
    public final float timeScale;
    public final float slideFactor;

    public final DraggableSprite frontFog;
    public final DraggableSprite backFog;
    public final Rectangle background;

    public FogTransitionEntity(CueTrack ct) {
        this.context = ct;
        // Scales every transition duration; for example, the runnable's slides last 0.1 × 8 = 0.8
        // seconds.
        this.timeScale = 0.1f;
        this.slideFactor = 0.3f;
        this.setVisible(false);
        // The very high z-index keeps this layer drawn above siblings once its parent sorts
        // children by z-index.
        this.setZIndex(2_000_000_000);

        this.background = new Rectangle(0.0f, 0.0f, ScreenScale.width, ScreenScale.height);
        this.background.setColor(0.0f, 0.0f, 0.0f);
        this.attachChild(this.background);

        this.frontFog = new DraggableSprite(0.0f, 0.0f, 761.0f, 568.0f, (TextureRegion) ((ActivityTextureHost)ct.fontCache).getTextureRegion("TransitionFogFront"), 3);
        this.attachChild(this.frontFog);

        this.backFog = new DraggableSprite(0.0f, 0.0f, 1024.0f, 821.0f, (TextureRegion) ((ActivityTextureHost)ct.fontCache).getTextureRegion("TransitionFogBack"), 1);
        this.attachChild(this.backFog);

        this.sortChildren();
    }

    @Override
    public final void onManagedDrawChildren(GL10 gl10, Camera camera) {
        try {
            for (IEntity child : this.mChildren) {
                child.onDraw(gl10, camera);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void reset() {
        for (int i = 0; i < this.getChildCount(); i++) {
            IEntity ie = this.getChild(i);
            ie.clearEntityModifiers();
        }
        // The back fog starts fully left of the screen, with its right edge at x = 0, ready to
        // slide right.
        this.backFog.setPosition(-this.backFog.getWidthScaled(), -160.0f * ScreenScale.scaleY);
        this.backFog.setScaleCenter(this.backFog.getWidth() / 2.0f, this.backFog.getHeight() / 2.0f);

        // The front fog starts just past the right edge of the screen, with its bottom aligned to
        // the screen's bottom.
        this.frontFog.setPosition(ScreenScale.width, ScreenScale.height - this.frontFog.getHeightScaled());
        this.frontFog.setScaleCenter(this.frontFog.getWidth() / 2.0f, this.frontFog.getHeight() / 2.0f);
    }
}
