// Stands in for AndEngine GLES1's MusicFactory.
package org.anddev.andengine.audio.music;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
