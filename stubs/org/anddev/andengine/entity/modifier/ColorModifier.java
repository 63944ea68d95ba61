// Stand-in for AndEngine GLES1 (no GL): animates red, green and blue.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * The only constructor passes null for the listener and the ease function, so the colour always
 * changes linearly; AndEngine's ColorModifier also has overloads that take them.
 */
public class ColorModifier extends DurationEntityModifier {
	private final float mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pDuration, null, null);
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
	}

	@Override
	public ColorModifier deepCopy() {
		return new ColorModifier(this.mDuration, this.mFromRed, this.mToRed, this.mFromGreen, this.mToGreen, this.mFromBlue, this.mToBlue);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
		pEntity.setColor(this.mFromRed + (this.mToRed - this.mFromRed) * pPercentage, this.mFromGreen + (this.mToGreen - this.mFromGreen) * pPercentage, this.mFromBlue + (this.mToBlue - this.mFromBlue) * pPercentage);
	}
}
