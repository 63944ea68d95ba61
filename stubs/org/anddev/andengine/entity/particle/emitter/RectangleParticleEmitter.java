// Stand-in for AndEngine GLES1 (no GL): emits within a rectangle (configuration only).
package org.anddev.andengine.entity.particle.emitter;

public class RectangleParticleEmitter implements IParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;
	private final float mWidth;
	private final float mHeight;

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
