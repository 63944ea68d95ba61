/*
 * Draggable sprite with two Point fields and a string attached; the constructor only forwards
 * position, size, region and z index, leaving all three fields null.
 */
package app.stage;

import android.graphics.Point;
import app.text.DraggableSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class PathSprite extends DraggableSprite {

	public Point startPoint;
	public Point endPoint;
	public String text;

	public PathSprite(float pPointX, float pPointY, float pWidth, float pHeight, TextureRegion pRegion, int pIndex) {
		super(pPointX, pPointY, pWidth, pHeight, pRegion, pIndex);
	}
}
