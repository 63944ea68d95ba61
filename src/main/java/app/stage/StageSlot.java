/*
 * Entity for one level slot, placed at screen-scaled coordinates: a frame sprite sized from the
 * level's slotPoints entry for this index, with a tiled NumberSprite centred on it and hidden at
 * first, drawn at child z-indexes 1 and 2.
 */
package app.stage;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.text.DraggableSprite;
import app.text.NumberSprite;
import display.ScreenScale;

public final class StageSlot extends Entity {
	public final LevelData stage;
	public final int index;
	public final DraggableSprite frame;
	public final NumberSprite tiles;
	
	public StageSlot(LevelData stage, float x, float y, int index, TextureRegion slotTex, TiledTextureRegion tilesTex, int zIndex) {
		super(ScreenScale.scaleX * x, ScreenScale.scaleY * y);
		this.stage = stage;
		this.setZIndex(zIndex);
		this.index = index;
		// The slotPoints entry gives the frame size, with x as its width and y as its height.
		frame = new DraggableSprite(0f, 0f, stage.slotPoints[index].x, stage.slotPoints[index].y, slotTex, 1);
		tiles = new NumberSprite(0f, 0f, 219, 196, tilesTex, 0, 2);
		// centre the tiles over the frame
		tiles.setPosition(frame.getCenterX() - 109 * ScreenScale.scaleX, frame.getCenterY() - 98 * ScreenScale.scaleY);
		attachChild(frame);
		attachChild(tiles);
		frame.setVisible(true);
		tiles.setVisible(false);
	}
}
