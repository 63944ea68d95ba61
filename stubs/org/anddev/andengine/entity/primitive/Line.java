// Stand-in for AndEngine GLES1 (no GL): line from (x1, y1) to (x2, y2) in the parent's space; never contains a point.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	private static final float LINEWIDTH_DEFAULT = 1.0f;

	protected float mX2;
	protected float mY2;
	private final float mLineWidth;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		this(pX1, pY1, pX2, pY2, LINEWIDTH_DEFAULT);
	}

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mLineWidth = pLineWidth;
		this.mRotationCenterX = (pX2 - pX1) * 0.5f;
		this.mRotationCenterY = (pY2 - pY1) * 0.5f;
		this.mScaleCenterX = this.mRotationCenterX;
		this.mScaleCenterY = this.mRotationCenterY;
	}

	public float getX1() {
		return this.mX;
	}

	public float getY1() {
		return this.mY;
	}

	public float getX2() {
		return this.mX2;
	}

	public float getY2() {
		return this.mY2;
	}

	@Override
	public float getWidth() {
		return this.mX2 - this.mX;
	}

	@Override
	public float getHeight() {
		return this.mY2 - this.mY;
	}

	/** Moves the whole line so that its first point is at (pX, pY). */
	@Override
	public void setPosition(final float pX, final float pY) {
		final float dX = pX - this.mX;
		final float dY = pY - this.mY;
		this.mX2 += dX;
		this.mY2 += dY;
		super.setPosition(pX, pY);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.mX2 = pX2;
		this.mY2 = pY2;
		super.setPosition(pX1, pY1);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
