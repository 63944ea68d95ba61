/*
 * Groups two balloon sprites and a triangle into one entity at scaled (142, 228) so they rotate
 * together. The balloons sit to the left and right of the triangle, and the triangle is registered
 * as a touch area in the owning scene. The rotation centre is the middle of the triangle's top
 * edge. The swing fields set here are not read anywhere in this class.
 */
package app.stage;

import java.util.ArrayList;

import app.text.CenteredSprite;
import app.text.DraggableSprite;
import screen.ScreenScale;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A triangle with a balloon on each side, rotating about the top centre of the triangle. */
public final class TopBalloonGroup extends Entity {
	public final ArrayList parts;
	public final BikeScene owner;
	/**
	 * swingSpeed comes from startScale: 1 + 4 gives 5, the same as swingLimit.
	 */
	public final float startScale, swingSpeed, swingLimit;
	public boolean swinging;
	public final DraggableSprite anchor;

	public TopBalloonGroup(final BikeScene sceneRef,
			final TextureRegion triangleRegion, final TextureRegion balloonRegion,
			final int zIndex) {
		super(142 * ScreenScale.scaleX, 228 * ScreenScale.scaleY);
		owner = sceneRef;
		startScale = 1.0f;
		swingSpeed = startScale + 4f;
		swingLimit = 5.0f;
		swinging = false;
		parts = new ArrayList();
		// Child positions are local to the group: the balloons lie 50 pixels left of the triangle
		// and at x 134, both 78 pixels down.
		parts.add(new CenteredSprite(-50, 78, 109, 109, balloonRegion, zIndex));
		parts.add(new CenteredSprite(134, 78, 109, 109, balloonRegion, zIndex));
		for (final DraggableSprite part : (ArrayList<DraggableSprite>) parts) {
			attachChild(part);
		}
		anchor = new DraggableSprite(0, 0, 195, 145, triangleRegion, zIndex);
		attachChild(anchor);
		sceneRef.registerArea(anchor);
		// The centre is in local coordinates, half the anchor's width across and 0 down, so
		// rotation pivots on the triangle's top middle.
		setRotationCenter(anchor.getWidth() / 2, 0);
	}
}
