/*
 * Rectangle subclass that forwards position and size unchanged, with no screen scaling.
 */
package app.text;

import org.anddev.andengine.entity.primitive.Rectangle;

public final class SolidRect extends Rectangle {

	public SolidRect(final float pX, final float pY, final float width, final float height) {
		super(pX, pY, width, height);
	}
}
