/*
 * Modifier listener that makes the modified entity visible when a modifier starts and does nothing
 * when it finishes.
 */
package app.text;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public final class SpriteModifierListener
  implements IEntityModifier.IEntityModifierListener
{
  /**
   * Stored at construction; both callbacks act on the modifier's item instead.
   */
  public final DraggableSprite sprite;

  public SpriteModifierListener(DraggableSprite sprite)
  {
    this.sprite = sprite;
  }

  @Override
  public final void onModifierFinished(IModifier modifier, Object item)
  {
    final IEntity sprite = (IEntity) item;
  }

  @Override
  public final void onModifierStarted(IModifier modifier, Object item)
  {
    final IEntity sprite = (IEntity) item;
    sprite.setVisible(true);
  }
}
