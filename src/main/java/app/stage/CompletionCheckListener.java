/*
 * Listens for an entity modifier to finish, then fades out the door of the door stage scene
 * reached through its CountdownFinishListener owner, but only when that scene's handle and door
 * lock both have index 0. The start callback does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class CompletionCheckListener implements IEntityModifier.IEntityModifierListener
   {
      public final CountdownFinishListener owner;

      public CompletionCheckListener(final CountdownFinishListener owner)
      {
         this.owner = owner;
      }

      @Override
      public final void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pItem)
      {
         final DoorStageScene dss = owner.owner;
         if (dss.handle.index == 0 && dss.doorLock.index == 0)
            
            dss.fadeOutDoor();
      }

      @Override public final void onModifierStarted(final IModifier<IEntity> pEntityModifier, final IEntity pItem) { }

   }
