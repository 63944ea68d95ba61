/*
 * Callback that TapDetector invokes with the lift event of a detected tap.
 */
package app.touch;

import org.anddev.andengine.input.touch.TouchEvent;

public interface TouchListener {

	public void onTouch(TouchEvent event);
	
}
