// Stand-in for AndEngine GLES1 (no GL): axis-aligned rectangle in local space; hit-test through the scene transform.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.primitive.Line;

public abstract class RectangularShape extends Shape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mRotationCenterX = pWidth * 0.5f;
		this.mRotationCenterY = pHeight * 0.5f;
		this.mScaleCenterX = this.mRotationCenterX;
		this.mScaleCenterY = this.mRotationCenterY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Compares the scene-space bounding boxes of both shapes. */
	public boolean collidesWith(final IShape pOtherShape) {
		// Only the axis-aligned scene bounding boxes are compared here, so rotated shapes can
		// report a collision that AndEngine's checker, which tests the actual rotated edges, would
		// not.
		final float[] mine = this.getSceneBounds();
		final float[] other;
		if(pOtherShape instanceof RectangularShape) {
			other = ((RectangularShape) pOtherShape).getSceneBounds();
		} else if(pOtherShape instanceof Line) {
			final Line line = (Line) pOtherShape;
			final float[] a = line.getParent() == null ? new float[] { line.getX1(), line.getY1() } : line.getParent().convertLocalToSceneCoordinates(line.getX1(), line.getY1());
			final float[] b = line.getParent() == null ? new float[] { line.getX2(), line.getY2() } : line.getParent().convertLocalToSceneCoordinates(line.getX2(), line.getY2());
			other = new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
		} else {
			return false;
		}
		return mine[0] <= other[2] && other[0] <= mine[2] && mine[1] <= other[3] && other[1] <= mine[3];
	}

	private float[] getSceneBounds() {
		final float[] bounds = new float[] { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for(int i = 0; i < 4; i++) {
			final float[] corner = this.convertLocalToSceneCoordinates(i % 2 == 0 ? 0 : this.mWidth, i < 2 ? 0 : this.mHeight);
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}
}
