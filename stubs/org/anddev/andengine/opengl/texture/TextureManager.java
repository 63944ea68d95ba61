// Stands in for AndEngine GLES1's TextureManager: keeps the set of managed textures, uploads nothing.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<ITexture> mTexturesManaged = new HashSet<ITexture>();

	public synchronized boolean loadTexture(final ITexture pTexture) {
		return this.mTexturesManaged.add(pTexture);
	}

	public synchronized boolean unloadTexture(final ITexture pTexture) {
		return this.mTexturesManaged.remove(pTexture);
	}

	public void loadTextures(final ITexture... pTextures) {
		for (final ITexture texture : pTextures) {
			this.loadTexture(texture);
		}
	}

	public void unloadTextures(final ITexture... pTextures) {
		for (final ITexture texture : pTextures) {
			this.unloadTexture(texture);
		}
	}
}
