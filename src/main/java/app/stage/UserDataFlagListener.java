/*
 * Sets a DraggableSprite's user data to true while a modifier runs and to false when it finishes,
 * so the user data shows whether that modifier is still running.
 */
package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;
import app.text.DraggableSprite;
import app.touch.EmptyModifierListener;

public final class UserDataFlagListener extends EmptyModifierListener {
  public final DraggableSprite sprite;

  public UserDataFlagListener(DraggableSprite paramDraggableSprite) {
    this.sprite = paramDraggableSprite;
  }

  @Override
  public final void onModifierFinished(IModifier paramIModifier, IEntity paramIEntity) {
    // Reset to false only on finish; if the modifier never finishes, the flag stays true.
    this.sprite.setUserData(Boolean.valueOf(false));
  }

  @Override
  public final void onModifierStarted(IModifier paramIModifier, IEntity paramIEntity) {
    this.sprite.setUserData(Boolean.valueOf(true));
  }
}
