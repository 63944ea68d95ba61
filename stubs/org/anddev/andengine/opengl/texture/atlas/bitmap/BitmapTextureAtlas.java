// Stands in for AndEngine GLES1's BitmapTextureAtlas: keeps its size, uploads nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

public class BitmapTextureAtlas extends Texture {
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		super(pBitmapTextureFormat.getPixelFormat(), pTextureOptions, null);
		if (pWidth <= 0 || pHeight <= 0 || (pWidth & (pWidth - 1)) != 0 || (pHeight & (pHeight - 1)) != 0) {
			throw new IllegalArgumentException("pWidth and pHeight must be a power of 2!");
		}
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * This stub leaves the body empty, whereas AndEngine's atlas decodes its added bitmap sources
	 * and uploads them to GL here.
	 */
	@Override
	protected void writeTextureToHardware(final GL10 pGL) {
	}
}
