/*
 * Builds a vertical strip of count sprites, each 14 by 155, that move together: the constructor
 * stacks count - 1 child copies of the region 155 units apart below the strip. Example: count 3
 * puts children at y 155 and 310, making the strip 465 units tall; a count of 1 or less adds none.
 */
package app.stage;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;

public final class SegmentStrip extends DraggableSprite {
   public final int segmentCount;
   public final ArrayList segments;

   public SegmentStrip(float x, float y, TextureRegion region, int zIndex, int count) {
      super(x, y, 14.0F, 155.0F, region, zIndex);
      this.segmentCount = count;
      this.segments = new ArrayList();

      // The strip itself is the first segment; the rest are stacked below it as children.
      for(int i = 0; i < count - 1; ++i) {
         this.segments.add(new DraggableSprite(0.0F, (float)(i + 1) * 155.0F, 14.0F, 155.0F, region.deepCopy(), zIndex));
         this.attachChild((IEntity)this.segments.get(this.segments.size() - 1));
      }

   }
}
