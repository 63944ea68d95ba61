/*
 * Invisible rectangle used as a touch region. Its position and size are multiplied by the global
 * screen scale, and it carries a pressed flag and an optional label.
 */
package app.text;

import org.anddev.andengine.entity.primitive.Rectangle;

import app.display.ScreenScale;

public class TouchRect extends Rectangle {
	public boolean pressed;
	public String label;

	public TouchRect(float pX, float pY, float pWidth, float pHeight, final int pZIndex) {
		// Scaled like DraggableSprite, so callers pass base-screen coordinates. It is hidden so it
		// is never drawn.
		super(pX * ScreenScale.scaleX, pY * ScreenScale.scaleY, pWidth * ScreenScale.scaleX, pHeight * ScreenScale.scaleY);
		this.setZIndex(pZIndex);
		this.setVisible(false);
		pressed = false;
	}

	public TouchRect(float pX, float pY, float pWidth, float pHeight, final int pZIndex, String label) {
		super(pX * ScreenScale.scaleX, pY * ScreenScale.scaleY, pWidth * ScreenScale.scaleX, pHeight * ScreenScale.scaleY);
		this.setZIndex(pZIndex);
		this.setVisible(false);
		pressed = false;

		this.label = label;
	}
}
