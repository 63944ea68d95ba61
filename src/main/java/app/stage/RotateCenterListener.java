/*
 * When a modifier starts, sets the LockScene picture's rotation center to half its width and half
 * its height, so rotation turns it about its middle.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;
import app.text.DraggableSprite;

public final class RotateCenterListener extends EmptyModifierListener {

    public final LockScene scene;

    public RotateCenterListener(LockScene main2Scene) {
        scene = main2Scene;
    }

    @Override
    public final void onModifierStarted(IModifier iModifier, IEntity iEntity) {
        DraggableSprite picture = scene.picture;
        picture.setRotationCenter(picture.getWidth() / 2.0f, scene.picture.getHeight() / 2.0f);
    }

}
