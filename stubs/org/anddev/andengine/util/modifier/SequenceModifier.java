// Stand-in for AndEngine GLES1 (no GL): runs its modifiers one after another, carrying leftover time.
package org.anddev.andengine.util.modifier;

public class SequenceModifier<T> extends BaseModifier<T> {
	private final ISubSequenceModifierListener<T> mSubSequenceModifierListener;
	protected final IModifier<T>[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;
	private float mSecondsElapsed;
	private boolean mUpdating;
	private final float mDuration;

	private final IModifierListener<T> mInternalModifierListener = new IModifierListener<T>() {
		@Override
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
			SequenceModifier.this.onSubStarted(pModifier, pItem);
		}

		@Override
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
			SequenceModifier.this.onSubFinished(pModifier, pItem);
		}
	};

	@SafeVarargs
	public SequenceModifier(final IModifier<T>... pModifiers) {
		this(null, null, pModifiers);
	}

	@SafeVarargs
	public SequenceModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		this(null, pModifierListener, pModifiers);
	}

	@SafeVarargs
	public SequenceModifier(final ISubSequenceModifierListener<T> pSubSequenceModifierListener, final IModifier<T>... pModifiers) {
		this(pSubSequenceModifierListener, null, pModifiers);
	}

	@SafeVarargs
	public SequenceModifier(final ISubSequenceModifierListener<T> pSubSequenceModifierListener, final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(pModifierListener);
		if(pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		this.mSubSequenceModifierListener = pSubSequenceModifierListener;
		this.mSubSequenceModifiers = pModifiers;
		float duration = 0;
		for(final IModifier<T> modifier : pModifiers) {
			duration += modifier.getDuration();
			modifier.addModifierListener(this.mInternalModifierListener);
		}
		this.mDuration = duration;
	}

	protected IModifier<T>[] deepCopySubModifiers() {
		final IModifier<T>[] copies = this.mSubSequenceModifiers.clone();
		for(int i = 0; i < copies.length; i++) {
			copies[i] = copies[i].deepCopy();
		}
		return copies;
	}

	@Override
	public SequenceModifier<T> deepCopy() {
		return new SequenceModifier<T>(this.mSubSequenceModifierListener, this.deepCopySubModifiers());
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	/* Sub-modifiers may be shared with other sequences: only react to the current one while this sequence runs it. */
	private boolean isCurrent(final IModifier<T> pModifier) {
		return this.mUpdating && !this.mFinished && this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex] == pModifier;
	}

	private void onSubStarted(final IModifier<T> pModifier, final T pItem) {
		if(!this.isCurrent(pModifier)) {
			return;
		}
		if(this.mCurrentSubSequenceModifierIndex == 0) {
			this.onModifierStarted(pItem);
		}
		if(this.mSubSequenceModifierListener != null) {
			this.mSubSequenceModifierListener.onSubSequenceStarted(pModifier, pItem, this.mCurrentSubSequenceModifierIndex);
		}
	}

	private void onSubFinished(final IModifier<T> pModifier, final T pItem) {
		if(!this.isCurrent(pModifier)) {
			return;
		}
		if(this.mSubSequenceModifierListener != null) {
			this.mSubSequenceModifierListener.onSubSequenceFinished(pModifier, pItem, this.mCurrentSubSequenceModifierIndex);
		}
		this.mCurrentSubSequenceModifierIndex++;
		if(this.mCurrentSubSequenceModifierIndex >= this.mSubSequenceModifiers.length) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		float remaining = pSecondsElapsed;
		this.mUpdating = true;
		while(!this.mFinished) {
			final int index = this.mCurrentSubSequenceModifierIndex;
			final IModifier<T> current = this.mSubSequenceModifiers[index];
			remaining -= current.onUpdate(remaining, pItem);
			if(this.mCurrentSubSequenceModifierIndex == index) {
				if(!current.isFinished()) {
					break;
				}
				/* Already finished before this sequence ran it: move on. */
				this.onSubFinished(current, pItem);
			}
			if(remaining <= 0) {
				break;
			}
		}
		this.mUpdating = false;
		final float used = pSecondsElapsed - Math.max(0, remaining);
		this.mSecondsElapsed += used;
		return used;
	}

	@Override
	public void reset() {
		this.mCurrentSubSequenceModifierIndex = 0;
		this.mSecondsElapsed = 0;
		this.mFinished = false;
		for(final IModifier<T> modifier : this.mSubSequenceModifiers) {
			modifier.reset();
		}
	}

	public static interface ISubSequenceModifierListener<T> {
		void onSubSequenceStarted(IModifier<T> pModifier, T pItem, int pIndex);

		void onSubSequenceFinished(IModifier<T> pModifier, T pItem, int pIndex);
	}
}
