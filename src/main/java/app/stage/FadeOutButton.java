package app.stage;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

/** A 42x45 sprite whose fadeOut() brings it back to full opacity. */
public final class FadeOutButton extends DraggableSprite
{
 /** true until fadeIn() is called */
 public boolean pending;

 /** Clears the pending flag before the base behaviour. */
 @Override
 public final void fadeIn()
 {
  // The flag is cleared before the base fade runs.
  pending = false;
  super.fadeIn();
 }

 /** Restores full opacity over one second. */
 @Override
 public final void fadeOut()
 {
  clearEntityModifiers();
  // This fades from the current alpha up to 1, not down. Clearing first keeps an earlier alpha
  // change from running alongside it.
  registerEntityModifier( new AlphaModifier( 1.0f, getAlpha(), 1.0f,
   new MoveFinishListener( this ) ) );
 }

 /**
  * Places the object onto a specific panel position.
  * @param x is the horizontal starting coordinate
  * @param y is the vertical starting coordinate
  */
 public FadeOutButton( final float x, final float y,
  final TextureRegion texture, final int z )
 {
  // The size is always 42x45, whatever the texture.
  super( x, y, 42, 45, texture, z );
  // pending starts true; only fadeIn clears it.
  pending = true;
 }
}
