// Stand-in for AndEngine GLES1 (no GL): runs its modifiers side by side; finishes when all have finished.
package org.anddev.andengine.util.modifier;

public class ParallelModifier<T> extends BaseModifier<T> {
	protected final IModifier<T>[] mModifiers;
	private float mSecondsElapsed;
	private final float mDuration;
	private boolean mStarted;
	private boolean mUpdating;

	private final IModifierListener<T> mInternalModifierListener = new IModifierListener<T>() {
		@Override
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
			if(ParallelModifier.this.mUpdating && !ParallelModifier.this.mStarted) {
				ParallelModifier.this.mStarted = true;
				ParallelModifier.this.onModifierStarted(pItem);
			}
		}

		@Override
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
		}
	};

	@SafeVarargs
	public ParallelModifier(final IModifier<T>... pModifiers) {
		this(null, pModifiers);
	}

	@SafeVarargs
	public ParallelModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(pModifierListener);
		if(pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		this.mModifiers = pModifiers;
		float duration = 0;
		for(final IModifier<T> modifier : pModifiers) {
			duration = Math.max(duration, modifier.getDuration());
			modifier.addModifierListener(this.mInternalModifierListener);
		}
		this.mDuration = duration;
	}

	protected IModifier<T>[] deepCopySubModifiers() {
		final IModifier<T>[] copies = this.mModifiers.clone();
		for(int i = 0; i < copies.length; i++) {
			copies[i] = copies[i].deepCopy();
		}
		return copies;
	}

	@Override
	public ParallelModifier<T> deepCopy() {
		return new ParallelModifier<T>(this.deepCopySubModifiers());
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		float used = 0;
		boolean allFinished = true;
		this.mUpdating = true;
		for(final IModifier<T> modifier : this.mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			allFinished &= modifier.isFinished();
		}
		this.mUpdating = false;
		this.mSecondsElapsed += used;
		if(allFinished) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mSecondsElapsed = 0;
		for(final IModifier<T> modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
