/*
 * Abstract base with one method that takes a touch event and returns a boolean.
 */
package app.text;

import org.anddev.andengine.input.touch.TouchEvent;

public abstract class TouchHandler {

	public abstract boolean handleTouch(final TouchEvent touchEvent);
}
