package app.stage;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Re-enables the owner's buttons when the modifier finishes.
 */
public final class ModifierEndListener3
 implements IEntityModifier.IEntityModifierListener
{
 /**
  * The scene whose buttonsEnabled flag is set; it is fixed once in the constructor.
  */
 public final ScrewdriverScene owner;

 /** Has no effect. */
 @Override
 public final void onModifierStarted(
  final IModifier< IEntity > pModifier, final IEntity pItem )
 {
 }

 /** Lets the player enter the code again after the sequence finishes. */
 @Override
 public final void onModifierFinished(
  final IModifier< IEntity > pModifier, final IEntity pItem )
 {
  // This runs only when the modifier finishes, not when it starts.
  owner.buttonsEnabled = true;
 }

 /**
  * Initializes the listener.
  */
 public ModifierEndListener3( final ScrewdriverScene owner )
 {
  this.owner = owner;
 }
}
