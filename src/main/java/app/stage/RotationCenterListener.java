/*
 * When a modifier starts on the LockPuzzleScene's picture, moves that sprite's rotation pivot to
 * its middle, half its width and half its height in local coordinates, so the rotation that
 * follows turns it about its center.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.DraggableSprite;
import app.touch.EmptyModifierListener;

public final class RotationCenterListener extends EmptyModifierListener
{
	public final LockPuzzleScene owner;

    public RotationCenterListener(final LockPuzzleScene owner) {
        this.owner = owner;
    }

    // sets center of rotation
    @Override
	public final void onModifierStarted(final IModifier pIModifier, final IEntity pIEntity)
    {
        final RotationCenterListener rotationCenterListener = this;
        final DraggableSprite draggableSprite = rotationCenterListener.owner.pictureSprite;
        draggableSprite.setRotationCenter(draggableSprite.getWidth()/2, draggableSprite.getHeight()/2);
    }
}
