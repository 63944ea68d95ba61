/*
 * Reacts to the end of a modifier in a PumpkinCodeScene by showing the glow sprite and starting
 * the owl's fall. The owl gets a sequence: a half-second pause, a 0.25-second turn from 0 to 90
 * degrees that notifies ModifierFinishListener5, then a one-second eased drop to a height derived
 * from the scene's threshold.
 */
package app.stage;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuartIn;

import app.main.ScreenScale;

public final class WireDropListener implements IEntityModifier.IEntityModifierListener
{
	public final PumpkinCodeScene target;

    public WireDropListener(final PumpkinCodeScene target) {
        this.target = target;
    }

    @Override
    public final void onModifierStarted(final IModifier iModifier, final Object o)
    {
    }

    // shows the glow, then rotates the owl and moves it down
    @Override
    public final void onModifierFinished(final IModifier iModifier, final Object o)
    {
        final PumpkinCodeScene scene = target;

        scene.glowSprite.setVisible(true);
        final Entity owlSprite = scene.owlSprite;
        // The three steps run one after another in array order inside the SequenceEntityModifier.
        final IEntityModifier[] modifiers = new IEntityModifier[3];
        final IEntityModifier delayModifier = new DelayModifier(0.5f);
        modifiers[0] = delayModifier;
        final RotationModifier rotationModifier = new RotationModifier(0.25f, 0f, 90f, new ModifierFinishListener5(this));
        modifiers[1] = rotationModifier;
        // The start height is read when the sequence is built; the earlier steps do not change Y.
        final float fromY = scene.owlSprite.getY();
        final float threshold = scene.threshold;
        // The target is a fraction of screen height; for example, a height of 800 with a threshold
        // of 0.5 drops the owl to 400.
        final float toY = ScreenScale.height * threshold;
        final FinishCueListener finishCue = new FinishCueListener();
        // EaseQuartIn starts slowly and speeds up, so the owl accelerates as it falls.
        final MoveYModifier moveYModifier = new MoveYModifier(1f, fromY, toY, finishCue, EaseQuartIn.getInstance());
        modifiers[2] = moveYModifier;
        final SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(modifiers);
        owlSprite.registerEntityModifier(sequenceEntityModifier);
    }
}
