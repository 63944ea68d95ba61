/*
 * Full-screen dimmed layer on which views are built: it applies one z-index to itself and to its
 * backdrop, and it draws its children in list order. The backdrop is a black rectangle at 75%
 * opacity. Its size comes through StagePosition from a 480 by 800 layout, and it is blended by
 * source alpha so content behind it shows through dimly.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.GameModel;
import com.velnenix.escapeaction.utils.StagePosition;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;

public class AbstractView extends Entity {
    protected int dialogZIndex;
    protected Rectangle back;

    private GameModel gameModel;

    public AbstractView(GameModel gameModel, int zIndex) {
        super(0, 0);
        dialogZIndex = zIndex;
        setZIndex(dialogZIndex);
        this.gameModel = gameModel;

        back = new Rectangle(0, 0, StagePosition.applyH(480.0f), StagePosition.applyV(800.0f));
        back.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        back.setColor(0, 0, 0);
        back.setAlpha(0.75f);
        back.setZIndex(dialogZIndex);
        attachChild(back);
    }

    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try {
            // Children are drawn in list order. An exception from any child ends drawing of the
            // remaining children for that frame and is dropped, so the draw call itself never
            // fails.
            for(final IEntity entity: this.mChildren) {
                entity.onDraw(pGL, pCamera);
            }
        } catch(final Exception e) {
        }
    }
}
