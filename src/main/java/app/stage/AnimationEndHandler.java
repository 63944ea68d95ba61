/*
 * Reacts to the end of an animated sprite's animation by hiding the owning IntroAnimation's
 * explosion sprite and showing its key sprite.
 */
package app.stage;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public final class AnimationEndHandler implements AnimatedSprite.IAnimationListener{
	public final IntroAnimation owner;

	public AnimationEndHandler(final IntroAnimation pOwner) {
		owner = pOwner;
	}
	
	@Override
	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
		owner.explosion.setVisible(false);
		owner.key.setVisible(true);
	}
}
