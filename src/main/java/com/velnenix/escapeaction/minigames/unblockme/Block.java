/*
 * Holds one puzzle piece: its orientation code, the grid cells it covers and the sprite that draws
 * it. BoardView fills the cell list while reading a level, shifts the cells when a drag ends, and
 * moves the block so the attached sprite follows.
 */
package com.velnenix.escapeaction.minigames.unblockme;

import android.graphics.Point;

import com.velnenix.escapeaction.objects.StageSprite;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class Block extends Entity {
	private int type;
	private StageSprite sprite;
	/**
	 * A point's x is the row and y the column; index 0 is the top or left cell.
	 */
	private ArrayList<Point> positions = new ArrayList<Point>();
	
	
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public ArrayList<Point> getPositions() {
		return positions;
	}
	
	public StageSprite getSprite() {
		return sprite;
	}
	
	public void setSprite(StageSprite sprite) {
		if ((this.sprite != null) && (this.sprite.hasParent())) {
			this.sprite.detachSelf();
		}
		this.sprite = sprite;
		attachChild(this.sprite);
	}
	@Override
	public void onManagedDrawChildren(GL10 pGL, Camera pCamera) {
		try {
			for (IEntity e: mChildren) {
				e.onDraw(pGL, pCamera);
			}
		} catch (Exception e) {
		// exceptions while drawing children are ignored
		}
	}
	
}
