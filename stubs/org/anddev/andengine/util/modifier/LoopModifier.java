// Stand-in for AndEngine GLES1 (no GL): repeats a modifier a number of times, or forever (LOOP_CONTINUOUS).
package org.anddev.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
	public static final int LOOP_CONTINUOUS = -1;

	protected final IModifier<T> mModifier;
	private final int mLoopCount;
	private int mLoop;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mUpdating;

	private final IModifierListener<T> mInternalModifierListener = new IModifierListener<T>() {
		@Override
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
			if(LoopModifier.this.mUpdating && !LoopModifier.this.mStarted) {
				LoopModifier.this.mStarted = true;
				LoopModifier.this.onModifierStarted(pItem);
			}
		}

		@Override
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
		}
	};

	public LoopModifier(final IModifier<T> pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		pModifier.addModifierListener(this.mInternalModifierListener);
	}

	public int getLoopCount() {
		return this.mLoopCount;
	}

	@Override
	public LoopModifier<T> deepCopy() {
		return new LoopModifier<T>(this.mModifier.deepCopy(), this.mLoopCount);
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return this.mLoopCount == LOOP_CONTINUOUS ? -1 : this.mModifier.getDuration() * this.mLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		float remaining = pSecondsElapsed;
		this.mUpdating = true;
		while(!this.mFinished) {
			final float used = this.mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if(!this.mModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if(this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
				break;
			}
			this.mModifier.reset();
			if(used <= 0 || remaining <= 0) {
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
		this.mFinished = false;
		this.mStarted = false;
		this.mLoop = 0;
		this.mSecondsElapsed = 0;
		this.mModifier.reset();
	}
}
