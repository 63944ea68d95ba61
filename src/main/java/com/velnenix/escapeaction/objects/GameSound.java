/*
 * Wraps an engine Sound and tracks whether it was last started or stopped. play and stop catch and
 * print any exception, leaving the playing flag unchanged when the call fails.
 */
package com.velnenix.escapeaction.objects;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;

public class GameSound {
    private Sound targetSound;
    private Music targetMusic;
    private boolean isSoundPlaying;
    
    private static String TAG = "GameSound";
    
    public GameSound(Sound sound) {
        this.targetSound = sound;
        isSoundPlaying = false;
    }
    
    /**
     * Reports only the last successful play or stop call, not whether the sound is still audible.
     */
    public boolean isPlaying() {
        return isSoundPlaying;
    }

    public void release() {
        targetSound.release();
    }

    public void play() {

        try {
            targetSound.play();
            isSoundPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stop() {

        try {
            targetSound.stop();
            isSoundPlaying = false;
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void setLooping(boolean isLooping) {
        targetSound.setLooping(isLooping);
    }

}
