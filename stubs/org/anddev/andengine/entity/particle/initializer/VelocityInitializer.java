// Stand-in for AndEngine GLES1 (no GL): particle start velocity (configuration only).
package org.anddev.andengine.entity.particle.initializer;

/**
 * No particle is ever given a velocity from these ranges, whereas AndEngine's initializer picks a
 * random velocity within them for each new particle.
 */
public class VelocityInitializer implements IParticleInitializer {
	private final float mMinVelocityX;
	private final float mMaxVelocityX;
	private final float mMinVelocityY;
	private final float mMaxVelocityY;

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}
}
