// Stands in for AndEngine GLES1's TextureRegionFactory.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(final ITexture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final boolean pCreateTextureRegionBuffersManaged) {
		// The managed flag is ignored; AndEngine applies it to the new region's buffer.
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}
}
