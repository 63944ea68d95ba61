// Stands in for AndEngine GLES1's Sound: plays silently, keeps its state.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;

	public Sound(final SoundManager pSoundManager) {
		this.mSoundManager = pSoundManager;
	}

	/**
	 * Only sets a flag; AndEngine's Sound plays audio through a SoundPool.
	 */
	public void play() {
		this.mPlaying = !this.mReleased;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}
}
