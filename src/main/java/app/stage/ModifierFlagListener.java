/*
 * Ties an entity modifier's lifecycle to one CandleStage: the start callback raises its
 * knifeFlying flag and the finish callback raises knifeReady. Neither callback ever clears either
 * flag.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/** Sets the candle stage's knife flags when the
 * modifier starts and when it finishes */
public final class ModifierFlagListener implements IEntityModifier.IEntityModifierListener
{
   public final CandleStage owner;

   public ModifierFlagListener(final CandleStage owner)
   {
      this.owner = owner;
   }

   @Override public final void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pItem)
   {
      owner.knifeReady = true;
   }

   @Override public final void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pItem)
   {
      owner.knifeFlying = true;
   }
}
