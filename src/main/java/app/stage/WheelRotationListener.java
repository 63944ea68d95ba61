/*
 * Listens to a ring animation in RotatingCirclesScene. It clears the scene's enabled flag while
 * the animation runs and sets it again when the animation ends, then reports the puzzle solved if
 * every ring's rotation equals its entry in rotationSteps.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

import app.text.CenteredSprite;

public final class WheelRotationListener implements IEntityModifier.IEntityModifierListener {
    public final RotatingCirclesScene puzzleState;

    public WheelRotationListener(RotatingCirclesScene rotatingCirclesScene) {
        this.puzzleState = rotatingCirclesScene;
    }

    @Override
    public final void onModifierFinished(IModifier iModifier, IEntity iEntity) {
        this.puzzleState.enabled = true;
        // solved once every ring has reached its target rotation
        for (int i = 0; i < this.puzzleState.rings.size(); i++) {
            // The comparison is exact float equality, so a ring's rotation must land on exactly
            // the value in rotationSteps.
            if (((CenteredSprite) this.puzzleState.rings.get(i)).getRotation() != this.puzzleState.rotationSteps[i]) {
                return;
            }
        }
        this.puzzleState.onPuzzleSolved();
    }

    @Override
    public final void onModifierStarted(IModifier iModifier, IEntity iEntity) {
        this.puzzleState.enabled = false;
    }
}
