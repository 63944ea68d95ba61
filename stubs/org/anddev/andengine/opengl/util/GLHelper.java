// Stands in for AndEngine GLES1's GLHelper: no GL, so nothing is uploaded.
package org.anddev.andengine.opengl.util;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.texture.Texture.PixelFormat;

public class GLHelper {
	public static void glTexImage2D(final GL10 pGL, final int pTarget, final int pLevel, final Bitmap pBitmap, final int pBorder, final PixelFormat pPixelFormat) {
	}
}
