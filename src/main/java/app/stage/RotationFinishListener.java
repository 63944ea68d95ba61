/*
 * Runs when a rotation modifier on the owner stage finishes. If ScreenScale.skipAnimation is set,
 * it calls PistilStage.spin at once. Otherwise it turns owner.pistil from swingAngle times
 * swingSign back to 0 over half of swingDuration, passing itself to a ResetStateModifierListener
 * for that turn's end.
 */
package app.stage;

import app.screen.ScreenScale;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class RotationFinishListener implements IEntityModifier.IEntityModifierListener {
    public RotationFinishListener(PistilStage pistilStage) {
        this.owner = pistilStage;
    }

    @Override
    public final void onModifierStarted(IModifier iModifier, IEntity iEntity) {
    }

    @Override
    public final void onModifierFinished(IModifier iModifier, IEntity iEntity) {
        PistilStage owner = this.owner;
        if (ScreenScale.skipAnimation) {
            // Skipping animation also skips the return turn and its reset listener.
            PistilStage.spin(owner);
        } else {
            // Swing back to the rest position
            owner.pistil.registerEntityModifier(new RotationModifier(owner.swingDuration / 2.0F,
                    owner.swingAngle * owner.swingSign, 0.0F,
                    new ResetStateModifierListener(this)));
        }
    }

    public final PistilStage owner;
}
