/*
 * Base for a mini-game that is drawn as an entity and also takes touches. Subclasses report the
 * end of play through isFinished, and a caller removes the game by calling vanish, which fades it
 * out and then hides it.
 */
package com.velnenix.escapeaction.minigames;

import com.velnenix.escapeaction.objects.Touchable;
import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class MiniGame extends Entity implements Touchable {
    public abstract boolean isFinished();

    /**
     * Fades alpha from 1 to 0 over one second. The caller's listener must not be null, and it runs
     * before setVisible(false), so the game is still marked visible at that moment.
     */
    public void vanish(final IEntityModifier.IEntityModifierListener listener) {
        this.registerEntityModifier(new AlphaModifier(1, 1, 0, new EntityModifierListenerAdapter() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                listener.onModifierStarted(pModifier, pItem);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                listener.onModifierFinished(pModifier, pItem);
                MiniGame.this.setVisible(false);
            }
        }));
    }

    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try { // Errors while drawing children are ignored
            for (IEntity entity : mChildren) {
                entity.onDraw(pGL, pCamera);
            }
        } catch (Exception e) {
        }
    }
}
