// Stand-in for AndEngine GLES1 (no GL): waits for its duration without changing the entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener, null);
	}

	@Override
	public DelayModifier deepCopy() {
		return new DelayModifier(this.mDuration);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentage) {
	}
}
