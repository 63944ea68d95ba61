// Stands in for AndEngine GLES1's MusicManager: music is silent, so there is nothing to manage.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
