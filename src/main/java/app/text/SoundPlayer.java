/*
 * Wraps a Sound with a playing flag that changes only when play or stop returns normally.
 */
package app.text;

import org.anddev.andengine.audio.sound.Sound;

public final class SoundPlayer {
	
	public final Sound sound;
	public boolean playing;
	
	public SoundPlayer(final Sound pSound) {
		sound = pSound;
		playing = false;
	}
	
	public final void play() {
		try {
			// If play throws, the exception is printed and swallowed and the flag keeps its old
			// value.
			this.sound.play();
			this.playing = true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void stop() {
		try {
			this.sound.stop();
			this.playing = false;
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
