/*
 * Declares a point hit test and a touch callback that returns a boolean.
 */
package app.text;

import org.anddev.andengine.input.touch.TouchEvent;

public interface Touchable {

    boolean contains(final float x, final float y);

    boolean onTouch(final TouchEvent touchEvent);
}
