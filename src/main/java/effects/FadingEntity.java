/*
 * Base for touchable scene entities whose subclasses report when they are finished. fadeOut tweens
 * alpha from 1 to 0, and the wrapping listener hides the entity when the tween ends.
 */
package effects;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;

import app.text.Touchable;
import app.touch.EmptyModifierListener;

public abstract class FadingEntity extends Entity implements Touchable {
	
	public abstract boolean isFinished();
	
	/** Fades this entity out over one second, then hides it. */
	public void fadeOut(final EmptyModifierListener listener) {
		registerEntityModifier(new AlphaModifier(1, 1, 0, new HideAfterModifierListener(this, listener)));
	}
	
	@Override
	public final void onManagedDrawChildren(final GL10 pGL, final Camera pCamera) {
		// Any exception while drawing ends the loop silently, for example the child list changing
		// mid-iteration, so the remaining children skip that frame.
		try {
			final ArrayList<IEntity> children = this.mChildren;
			for (final IEntity child : children) {
				child.onDraw(pGL, pCamera);
			}
		} catch (final Exception ignored) { }
	}
	
}
