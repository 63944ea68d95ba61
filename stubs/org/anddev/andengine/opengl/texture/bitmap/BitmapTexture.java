// Stands in for AndEngine GLES1's BitmapTexture (the program uses its BitmapTextureFormat).
package org.anddev.andengine.opengl.texture.bitmap;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public abstract class BitmapTexture extends Texture {
	protected BitmapTexture(final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		super(pBitmapTextureFormat.getPixelFormat(), pTextureOptions, null);
	}

	public static enum BitmapTextureFormat {
		RGBA_8888(Bitmap.Config.ARGB_8888, PixelFormat.RGBA_8888),
		RGBA_4444(Bitmap.Config.ARGB_4444, PixelFormat.RGBA_4444);

		private final Bitmap.Config mBitmapConfig;
		private final PixelFormat mPixelFormat;

		private BitmapTextureFormat(final Bitmap.Config pBitmapConfig, final PixelFormat pPixelFormat) {
			this.mBitmapConfig = pBitmapConfig;
			this.mPixelFormat = pPixelFormat;
		}

		public Bitmap.Config getBitmapConfig() {
			return this.mBitmapConfig;
		}

		public PixelFormat getPixelFormat() {
			return this.mPixelFormat;
		}
	}
}
