/*
 * Listener that sets rightActive on the owning CorkSlideScene to true once the entity modifier it
 * watches finishes. The start callback does nothing, and nothing here resets the flag.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class FlagOnFinishListener
  implements IEntityModifier.IEntityModifierListener
{
  public final CorkSlideScene owner;

  public FlagOnFinishListener(CorkSlideScene paramCorkSlideScene)
  {
    this.owner = paramCorkSlideScene;
  }

  public final void onModifierFinished(IModifier<IEntity> paramIModifier, IEntity paramIEntity)
  {
    this.owner.rightActive = true;
  }

  public final void onModifierStarted(IModifier<IEntity> paramIModifier, IEntity paramIEntity) {}
}
