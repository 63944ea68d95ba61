/*
 * Wraps one StageSprite in an entity placed at the origin, so the child's coordinates are scene
 * coordinates. startMove then scrolls that child sideways in an endless loop.
 */
package com.velnenix.escapeaction.objects;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TileStageSprite extends Entity {

    private StageSprite firstSprite;
    private StageSprite secondSprite;
    
    public TileStageSprite (float pX, float pY, float width, float height,
                            TextureRegion tr, int zIndex)
    {
        super(0, 0);

        setZIndex(zIndex);
        // The sprite is shifted left by half the region width; for example, pX 400 and a 200-wide
        // region give x 300.
        firstSprite = new StageSprite(pX - tr.getWidth() / 2, pY, width, height, tr, zIndex);
        attachChild(firstSprite);

    }
    
    public void startMove()
    {
        // Each pass moves x from its value at call time to 0 over 30 seconds, then jumps back and
        // repeats.
        firstSprite.registerEntityModifier(new LoopEntityModifier(
                new MoveXModifier(30, firstSprite.getX(), 0)));
    }

    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try {
            // An exception from any child's onDraw is caught and dropped, which skips the
            // remaining children for that frame.
            Iterator iterator = this.mChildren.iterator();
            while (iterator.hasNext())
                ((IEntity)iterator.next()).onDraw(pGL, pCamera);
        }
        catch(Exception e) {
        }
    }

}
