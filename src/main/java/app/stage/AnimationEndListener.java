package app.stage;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * Hides the explosion effect of the owning scene once its animation ends.
 */
public final class AnimationEndListener implements AnimatedSprite.IAnimationListener {
	/**
	 * Listener for the owning scene's explosion animation.
	 */
	public final ColorConfettiScene owner;
	public AnimationEndListener(ColorConfettiScene owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
		// Zero alpha hides the effect while leaving it attached to the scene.
		owner.boomEffect.setAlpha(0.0f);
	}
}
