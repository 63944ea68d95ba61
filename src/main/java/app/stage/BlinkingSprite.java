/*
 * A draggable sprite that can start an endless 0.4-second cycle on another sprite, target: a
 * 0.2-second delay that reports to a listener bound to this sprite, then a plain 0.2-second delay.
 */
package app.stage;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class BlinkingSprite extends DraggableSprite {

	public DraggableSprite target;
	public boolean looping;

	public final void startBlink() {
		// The looping flag makes later calls do nothing, so target gets only one loop.
		if (!looping) {
			looping = true;
			target
					.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(
									new IEntityModifier[] {
											new DelayModifier(0.2F,
													new VisibilityListener2(
															BlinkingSprite.this)),
											new DelayModifier(0.2F) })));
		}
	}

	public BlinkingSprite(float f, float f1, float f2, float f3,
			TextureRegion textureRegion, int index) {
		super(f, f1, f2, f3, textureRegion, index);
	}

}
