/*
 * Passes only the finished callback on to the wrapped listener; the started callback keeps
 * EmptyModifierListener's own handling. LevelScene.fadeOut uses it so its caller hears when the
 * whole fade sequence ends.
 */
package game.leadtheball;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

import app.touch.EmptyModifierListener;

public final class DelegatingModifierListener extends EmptyModifierListener {

   public final EmptyModifierListener delegate;

   public DelegatingModifierListener(EmptyModifierListener delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onModifierFinished(IModifier modifier, IEntity entity) {
      delegate.onModifierFinished(modifier, entity);
   }
}
