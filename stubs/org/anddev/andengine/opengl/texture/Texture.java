// Stands in for AndEngine GLES1's Texture: nothing is uploaded, writeTextureToHardware is never called.
package org.anddev.andengine.opengl.texture;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public abstract class Texture implements ITexture {
	protected final PixelFormat mPixelFormat;
	protected final TextureOptions mTextureOptions;
	protected final ITextureStateListener mTextureStateListener;

	/**
	 * In this stub the state listener is only stored and never notified, whereas AndEngine's
	 * Texture calls it when the texture is loaded to or unloaded from hardware.
	 */
	public Texture(final PixelFormat pPixelFormat, final TextureOptions pTextureOptions, final ITextureStateListener pTextureStateListener) {
		this.mPixelFormat = pPixelFormat;
		this.mTextureOptions = pTextureOptions;
		this.mTextureStateListener = pTextureStateListener;
	}

	protected abstract void writeTextureToHardware(final GL10 pGL) throws IOException;

	public static enum PixelFormat {
		RGBA_4444, RGBA_8888
	}
}
