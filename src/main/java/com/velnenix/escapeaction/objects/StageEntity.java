/*
 * Plain entity whose position is passed through stage scaling and which draws its children while
 * swallowing their drawing errors.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class StageEntity extends Entity {

    public StageEntity(float pX, float pY, int zIndex) {
        super(StagePosition.applyH(pX), StagePosition.applyV(pY));
        this.setZIndex(zIndex);
    }

    @Override
    public void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
        try {
            // An exception from one child ends the loop, so the children after it are not drawn in
            // that frame.
            for (IEntity entity : mChildren) {
                entity.onDraw(pGL, pCamera);
            }
        } catch (final Exception e) {
            // errors while drawing children are ignored
        }
    }

}
