/*
 * Result overlay entity whose reset returns its sprites to a fixed starting state. Reset clears
 * every running modifier and hides all children. It then centres the badge and shrinks it to zero
 * scale around its middle. It also places the title just past the right screen edge, on the bottom
 * line.
 */
package app.game;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;

import app.text.DraggableSprite;
import screen.ScreenScale;

public final class ResultPanel extends Entity {
    /**
     * titleSprite, badgeSprite and overlay must be set before reset is called, because reset uses
     * each one without a null check.
     */
    public DraggableSprite titleSprite;
    public DraggableSprite badgeSprite;
    public Rectangle overlay;
    public float offsetX;
    public float offsetY;

    @Override // org.anddev.andengine.entity.Entity
    public final void onManagedDrawChildren(GL10 gl, Camera camera) {
        try {
            Iterator<IEntity> iterator = this.mChildren.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDraw(gl, camera);
            }
        } catch (Exception e) {
            // drawing errors are ignored
        }
    }

    @Override // org.anddev.andengine.entity.Entity
    public final void reset() {
        Rectangle rect = this.overlay;
        rect.clearEntityModifiers();
        DraggableSprite badge = this.badgeSprite;
        badge.clearEntityModifiers();
        DraggableSprite title = this.titleSprite;
        title.clearEntityModifiers();
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).clearEntityModifiers();
            getChild(i).setVisible(false);
        }
        badge.setScale(1.0f);
        // Centring is worked out at scale 1, before the scale drops to 0; with a screen width of
        // 480 and a badge width of 200, the badge sits at x 140.
        float badgeCenterX = (ScreenScale.screenWidth - badge.getWidthScaled()) / 2.0f;
        float badgeCenterY = (ScreenScale.screenHeight - badge.getHeightScaled()) / 2.0f;
        badge.setPosition(badgeCenterX, badgeCenterY);
        float badgeW = badge.getWidth();
        float badgeH = badge.getHeight();
        badge.setScaleCenter(badgeW / 2.0f, badgeH / 2.0f);
        badge.setScale(0.0f);
        // x equals the screen width, so the title starts just beyond the right edge and is
        // bottom-aligned.
        float titleX = ScreenScale.screenWidth;
        float screenH = ScreenScale.screenHeight;
        float titleH = title.getHeightScaled();
        float titleY = screenH - titleH;
        title.setPosition(titleX, titleY);
        float badgeW2 = title.getWidth();
        float badgeH2 = title.getHeight();
        title.setScaleCenter(badgeW2 / 2.0f, badgeH2 / 2.0f);
    }
}
