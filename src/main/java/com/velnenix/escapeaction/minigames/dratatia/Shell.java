/*
 * Wraps a cup sprite that BoardView shuffles, hit-tests and lifts to show what is under it, and
 * keeps the slot it started in.
 */
package com.velnenix.escapeaction.minigames.dratatia;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.utils.StagePosition;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.ease.EaseQuartOut;

/**
 * shell animation
 */
public class Shell extends Entity{

    private Position onboardPosition;
    private StageSprite shellSprite;

    public Shell(Position onboardPosition, TextureRegion shellTextureRegion){
        // The sprite takes the texture region's own size, and contains tests touches against it.
        shellSprite = new StageSprite(0, 0, shellTextureRegion.getWidth(), shellTextureRegion.getHeight(), shellTextureRegion, 0);
        this.onboardPosition = onboardPosition;

        attachChild(shellSprite);
    }

    public boolean contains(float pX, float pY) {
        return shellSprite.contains(pX, pY);
    }

    public Position getOnboardPosition() {
        return onboardPosition;
    }

    /**
     * Lifts the shell 50 units and lowers it back with quart easing between pauses, for 0.25 +
     * 0.75 + 0.35 + 0.75 + 0.25 = 2.35 s. Both targets are computed from getY at call time. The
     * listener may be null and covers the whole sequence.
     */
    public void reveal(IEntityModifier.IEntityModifierListener animationListener){
        registerEntityModifier(new SequenceEntityModifier(animationListener,
                new DelayModifier(.25f),
                new MoveYModifier(.75f, getY(), getY() - StagePosition.applyV(50f), EaseQuartOut.getInstance()),
                new DelayModifier(.35f),
                new MoveYModifier(.75f, getY() - StagePosition.applyV(50f), getY(), EaseQuartOut.getInstance()),
                new DelayModifier(.25f)
        ));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onManagedDrawChildren (GL10 pGL, Camera pCamera) {
        // Draws each child directly; an exception from any child ends the loop and is not
        // rethrown.
        try {
            for (IEntity child : mChildren){
                child.onDraw(pGL, pCamera);
            }
        }catch (Exception e){

        }
    }
}
