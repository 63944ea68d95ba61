// Stand-in for AndEngine GLES1 (no GL): particle colour over time (configuration only).
package org.anddev.andengine.entity.particle.modifier;

/**
 * Nothing reads these values, whereas AndEngine's modifier moves a particle's colour from the
 * start colour to the end colour between pFromTime and pToTime of its life.
 */
public class ColorModifier implements IParticleModifier {
	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;
	private final float mFromTime;
	private final float mToTime;

	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}
}
