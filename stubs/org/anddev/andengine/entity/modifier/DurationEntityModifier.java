// Stand-in for AndEngine GLES1 (no GL): timed entity modifier that applies eased progress to the entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseDurationModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	protected final IEaseFunction mEaseFunction;

	@SuppressWarnings("unchecked")
	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener);
		this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override
	public abstract DurationEntityModifier deepCopy();

	/** Sets the entity to the state at the given progress (0 = start, 1 = end; eases may overshoot). */
	protected abstract void onSetValues(IEntity pEntity, float pPercentage);

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		this.onSetValues(pEntity, 0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float percentage = this.mDuration <= 0 ? 1 : this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
		this.onSetValues(pEntity, percentage);
	}
}
