/*
 * Groups a button sprite with a hidden highlight behind it and an optional badge, and treats the
 * group as one touch area. The constructor centres the larger highlight on the button and stacks
 * the three by depth. setPulsing either loops the highlight's alpha or fades it out from wherever
 * it is. Hit testing uses only the button's bounds, this class never consumes touches, and
 * children attached later go onto the button rather than the group.
 */
package app.text;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.game.ModifierActionListener2;

public final class ButtonGroup extends Entity implements Scene.ITouchArea {
	public final DraggableSprite button;
	public DraggableSprite badge;
	public final DraggableSprite highlight;

	public ButtonGroup(final float pX, final float pY, final TextureRegion region,
					   final TextureRegion highlightRegion, final TextureRegion badgeRegion, final int depth) {
		super();

		// Matching position
		final float dWidth = highlightRegion.getWidth() - region.getWidth();
		final float dHeight = highlightRegion.getHeight() - region.getHeight();

		// The highlight moves up and left by half the size difference so both share a centre; a
		// 100x100 button with a 120x120 highlight puts the highlight 10 units up and left, before
		// DraggableSprite scales it.
		this.highlight = new DraggableSprite(pX - dWidth / 2, pY - dHeight / 2, highlightRegion.getWidth(),
				highlightRegion.getHeight(), highlightRegion, depth);
		this.highlight.setVisible(false);
		// super.attachChild is required because this class's attachChild forwards to the button,
		// which is still null here.
		super.attachChild(this.highlight);

		this.button = new DraggableSprite(pX, pY, region.getWidth(), region.getHeight(), region, depth + 1);
		super.attachChild(button);

		if (badgeRegion != null) {
			// The badge sits at a fixed base offset of (3, 57) from the button's position.
			this.badge = new DraggableSprite(pX + 3, pY + 57, badgeRegion.getWidth(),
					badgeRegion.getHeight(), badgeRegion, depth + 2);
			super.attachChild(this.badge);
		}
	}

	@Override
	public final void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
		try {
			// Children draw in list order, and any exception is swallowed, so a failing child also
			// skips the children after it for this frame.
			for (IEntity e : mChildren) {
				e.onDraw(pGL, pCamera);
			}
		} catch (Exception ex) {
		} // IGNORE
	}


	/**
	 * Toggles the pulsating (0.8 sec fade in, 0.8 sec fade out) highlight, which fades out when
	 * turned off
	 *
	 * @param c pulsing on if true, off if false
	 */
	public final void setPulsing(final boolean c) {
		if (c) {
			// Clears any running fade first so the new loop does not compete with an earlier
			// modifier.
			this.highlight.clearEntityModifiers();
			this.highlight.setAlpha(0.1f);
			this.highlight.setVisible(true);

			// Each 0.8 s step ramps alpha between 0.1 and 0.7, and the loop repeats the pair.
			final IEntityModifier[] mods = {
					new AlphaModifier(0.8f, 0.1f, 0.7f),
					new AlphaModifier(0.8f, 0.7f, 0.1f),
			};

			SequenceEntityModifier mod = new SequenceEntityModifier(mods);
			this.highlight.registerEntityModifier(new LoopEntityModifier(mod));
		} else {
			this.highlight.clearEntityModifiers();

			// The fade starts from the current alpha, so stopping mid-cycle causes no jump; at 0.4
			// it fades from 0.4 to 0 over 0.8 s.
			final float alpha = this.highlight.getAlpha();
			final IEntityModifier.IEntityModifierListener mlistener =
					new ModifierActionListener2(this, 23);
			final AlphaModifier modifier = new AlphaModifier(0.8f, alpha, 0f, mlistener);
			this.highlight.registerEntityModifier(modifier);
		}
	}


	@Override
	public final boolean contains(final float x, final float y) {
		// Only the button counts, so the wider highlight and the badge take no hits.
		return button.contains(x, y);
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pTouchEvent,
									   final float pX, final float pY) {
		// Always reports the touch as unhandled.
		return false;
	}

	@Override
	public final void attachChild(final IEntity e) {
		// Redirects every later child onto the button, so they move with it.
		button.attachChild(e);
	}
}
