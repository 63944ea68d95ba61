/*
 * Listener that hides the owning MagicCircleScene's container when the watched entity modifier
 * finishes. It only sets the container invisible and does not detach it, and the start callback
 * does nothing.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class HideOnFinishListener2 implements IEntityModifier.IEntityModifierListener
{
  public final MagicCircleScene owner;

  public HideOnFinishListener2(MagicCircleScene paramMagicCircleScene)
  {
    this.owner = paramMagicCircleScene;
  }

  public final void onModifierFinished(IModifier<IEntity> paramIModifier, IEntity paramIEntity)
  {
    this.owner.container.setVisible(false);
  }

  public final void onModifierStarted(IModifier<IEntity> paramIModifier, IEntity paramIEntity)
  {
  }
}
