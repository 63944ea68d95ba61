/*
 * A draggable sprite at (140, 26) that carries owner.counter - 1 child segments spaced 8 units
 * apart (segmentStep plus gap), for example at x 8, 16 and 24 when counter is 4. reset hides every
 * segment and the sprite itself, and sets index3 back to 0.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

@SuppressWarnings("rawtypes")
public final class SegmentedTrack extends DraggableSprite {
	 public final LampStage owner;
	 public final float gap = 1.0F;
	 public final float segmentStep = 7.0F;
	 public int index3 = 0;
	 public SegmentedTrack(LampStage stage,TextureRegion texture, int kind) {
	  super(140.0F, 26.0F, 16.0F, 39.0F, texture, kind);
	  this.owner = stage;
	  this.segments = new ArrayList();
	  int i = 0;
	  // No segments are made when counter is 1 or less.
	  while (i < stage.counter - 1) {
	   DraggableSprite segment = new DraggableSprite((segmentStep + gap) * (i + 1), 0.0F, 16.0F, 39.0F, texture.deepCopy(), kind);
	   this.segments.add(segment);
	   attachChild(segment);
	   i += 1;
	  }
	  reset();
	 }
	 
	 public final ArrayList segments;
	 public final void reset() {
	  int i = 0;
	  while (i < this.owner.counter - 1) {
	   ((DraggableSprite)this.segments.get(i)).setVisible(false);
	   i += 1;
	  }
	  setVisible(false);
	  index3 = 0;
	 }
	}
