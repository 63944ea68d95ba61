/*
 * An abstract entity for touch handling. Subclasses must decide in checkTouch whether a touch
 * applies to them, and may override the empty down and up hooks.
 */
package app.stage;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class TouchableEntity extends Entity {
	public abstract boolean checkTouch(final TouchEvent touchEvent, final Scene.ITouchArea touchArea);
	
	public void onTouchDown(final TouchEvent touchEvent) {
	}
	
	public void onTouchUp() {
	}
	
	public TouchableEntity(final float x, final float y) {
		super(x, y);
	}
}
