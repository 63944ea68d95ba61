// Stands in for AndEngine GLES1's SoundManager: sounds are silent, so there is nothing to manage.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
