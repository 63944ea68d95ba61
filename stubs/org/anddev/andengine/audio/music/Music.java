// Stands in for AndEngine GLES1's Music (the program only declares a field of this type).
package org.anddev.andengine.audio.music;

public class Music {
}
