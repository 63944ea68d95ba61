// Stands in for AndEngine GLES1's TiledTextureRegion: a grid of tiles; the current tile index lives here.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends BaseTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileCount;
	private int mCurrentTileColumn;
	private int mCurrentTileRow;

	public TiledTextureRegion(final ITexture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() {
		return this.mTileCount;
	}

	public int getTileWidth() {
		return this.mWidth / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.mHeight / this.mTileRows;
	}

	public int getCurrentTileColumn() {
		return this.mCurrentTileColumn;
	}

	public int getCurrentTileRow() {
		return this.mCurrentTileRow;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileRow * this.mTileColumns + this.mCurrentTileColumn;
	}

	public void setCurrentTileIndex(final int pTileColumn, final int pTileRow) {
		if (pTileColumn >= 0 && pTileColumn < this.mTileColumns && pTileRow >= 0 && pTileRow < this.mTileRows) {
			// Only records the tile; AndEngine also updates the texture coordinates so the chosen
			// tile is the one drawn.
			this.mCurrentTileColumn = pTileColumn;
			this.mCurrentTileRow = pTileRow;
		}
	}

	/** An index outside 0..getTileCount()-1 is ignored. */
	public void setCurrentTileIndex(final int pTileIndex) {
		if (pTileIndex >= 0 && pTileIndex < this.mTileCount) {
			this.setCurrentTileIndex(pTileIndex % this.mTileColumns, pTileIndex / this.mTileColumns);
		}
	}

	/** Advances to the next tile, wrapping to the first after the last. */
	public void nextTile() {
		this.setCurrentTileIndex((this.getCurrentTileIndex() + 1) % this.mTileCount);
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.mWidth, this.mHeight, this.mTileColumns, this.mTileRows);
		copy.mCurrentTileColumn = this.mCurrentTileColumn;
		copy.mCurrentTileRow = this.mCurrentTileRow;
		copy.mFlippedHorizontal = this.mFlippedHorizontal;
		copy.mFlippedVertical = this.mFlippedVertical;
		return copy;
	}
}
