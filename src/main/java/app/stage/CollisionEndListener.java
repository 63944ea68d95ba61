/*
 * Reacts to the end of an entity modifier. When the sphere has finished a move inside the extra
 * zone, and is not back at its scaled start position, the door fades out. Modifier starts are
 * ignored.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.screen.ScreenScale;

public final class CollisionEndListener implements IEntityModifier.IEntityModifierListener {
    public final RollingSphereScene object;

    // Constructor
    public CollisionEndListener(RollingSphereScene scene) {
        object = scene;
    }

    @Override
    public final void onModifierFinished(IModifier<IEntity> imodifier, IEntity entity1) {
        // The X test uses exact float equality against the scaled start. For example, startX 100
        // with scaleX 1.5 gives 150, so a sphere that stops at exactly 150 leaves the door shut
        // even inside the zone.
        if (object.sphere.collidesWith(object.extraZone) && object.sphere.getX() != (float) (object.startX * ScreenScale.scaleX)) {
            object.fadeOutDoor();
        }
    }

    @Override
    public final void onModifierStarted(IModifier<IEntity> pModifier, IEntity entity1) {
        // Do nothing
    }
}
