/*
 * Overlay made of a full-screen black backdrop at half opacity and a container that pops in by
 * scaling around the screen centre. attachChild is redirected into the container, so content added
 * by callers scales with it, while the constructor adds the backdrop and container through
 * super.attachChild. The overlay stays invisible until show(), and hide() makes it invisible again
 * once the shrink animation ends.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.EntityModifierListenerAdapter;
import com.velnenix.escapeaction.vo.Constants;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackIn;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;

public class CustomDialog extends Entity {

    private float backAlphaLevel = 0.5f;
    private Rectangle back;
    private Entity container;

    public CustomDialog() {
        back = new Rectangle(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
        back.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        back.setColor(0, 0, 0);
        back.setAlpha(backAlphaLevel);
        super.attachChild(back);

        container = new Entity();
        // Scaling about the screen centre makes content grow out of the middle rather than from
        // the top-left corner.
        container.setScaleCenter(Constants.CAMERA_WIDTH / 2.0f, Constants.CAMERA_HEIGHT / 2.0f);
        super.attachChild(container);

        setVisible(false);
    }

    public void show() {
        // Clearing the running modifiers and resetting alpha and scale lets show() restart even in
        // the middle of a hide. It also removes the hide listener, so it cannot make the dialog
        // invisible afterwards.
        back.clearEntityModifiers();
        container.clearEntityModifiers();
        back.setAlpha(0);
        container.setScale(0);

        setVisible(true);

        back.registerEntityModifier(new AlphaModifier(0.5f, 0, backAlphaLevel));
        // EaseBackOut overshoots slightly past scale 1 before settling.
        container.registerEntityModifier(new ScaleModifier(0.5f, 0, 1, EaseBackOut.getInstance()));

    }

    public void hide() {
        back.registerEntityModifier(new AlphaModifier(0.5f, backAlphaLevel, 0));
        container.registerEntityModifier(new ScaleModifier(0.5f, 1, 0, new EntityModifierListenerAdapter() {
            @Override
            public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                // Visibility is dropped only after the 0.5 s shrink, so the closing animation
                // stays on screen.
                setVisible(false);
            }
        }, EaseBackIn.getInstance()));
    }

    @Override
    public void attachChild(IEntity child) {
        // Children go into the scaled container, not beside the backdrop.
        container.attachChild(child);
    }

    @Override
    public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
        try {
            for(final IEntity entity: this.mChildren) {
                entity.onDraw(pGL, pCamera);
            }
        } catch(final Exception e) {
        }
    }
}
