// Stand-in for AndEngine GLES1 (no GL): tiled sprite that steps through its tiles on update.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private boolean mLoop;
	private long mAnimationProgressMillis;
	private float mAnimationProgressRemainder;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		return this.animate(pFrameDurationEach, pLoop, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.getTextureRegion().getTileCount()];
		java.util.Arrays.fill(frameDurations, pFrameDurationEach);
		return this.animate(frameDurations, pLoop, pAnimationListener);
	}

	public AnimatedSprite animate(final long[] pFrameDurations) {
		return this.animate(pFrameDurations, true);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final boolean pLoop) {
		return this.animate(pFrameDurations, pLoop, null);
	}

	/**
	 * Private in this stub, unlike AndEngine, where this overload (frame durations, loop flag,
	 * listener) is public; here a listener can only be attached through the per-frame-duration
	 * overload above.
	 */
	private AnimatedSprite animate(final long[] pFrameDurations, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations.clone();
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgressMillis = 0;
		this.mAnimationProgressRemainder = 0;
		this.mAnimationRunning = pFrameDurations.length > 0;
		if(this.mAnimationRunning) {
			this.setCurrentTileIndex(0);
		}
		return this;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(!this.mAnimationRunning) {
			return;
		}
		final float millis = pSecondsElapsed * 1000 + this.mAnimationProgressRemainder;
		this.mAnimationProgressMillis += (long) millis;
		this.mAnimationProgressRemainder = millis - (long) millis;

		final long[] durations = this.mFrameDurations;
		long total = 0;
		for(final long duration : durations) {
			total += duration;
		}
		if(!this.mLoop && this.mAnimationProgressMillis >= total) {
			this.mAnimationRunning = false;
			this.setCurrentTileIndex(durations.length - 1);
			if(this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationEnd(this);
			}
			return;
		}
		if(total <= 0) {
			return;
		}
		final long progress = this.mAnimationProgressMillis % total;
		long frameEnd = 0;
		for(int frame = 0; frame < durations.length; frame++) {
			frameEnd += durations[frame];
			if(progress < frameEnd) {
				if(this.getCurrentTileIndex() != frame) {
					this.setCurrentTileIndex(frame);
				}
				return;
			}
		}
	}

	public static interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
