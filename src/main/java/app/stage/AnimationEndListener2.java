/*
 * Hides the slot's tiles entity when an animated sprite finishes its animation, acting as that
 * slot's end-of-animation callback.
 */
package app.stage;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

final public class AnimationEndListener2 implements AnimatedSprite.IAnimationListener {
	public final StageSlot ref;
	
	public AnimationEndListener2(StageSlot s) { ref = s; } 

	@Override
	public final void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
		ref.tiles.setVisible(false);
	}
	
}
