/*
 * A draggable sprite whose touches are tested against a separate TouchRect rather than its own
 * bounds. A mode number fixes its placement and, in the first constructor, its hit rectangle; the
 * second constructor takes the rectangle from the caller.
 */
package app.stage;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

import app.text.DraggableSprite;
import app.text.TouchRect;

public final class ShapedTouchSprite extends DraggableSprite{

   public final int variant;
   public final TouchRect hitArea;

  
   public ShapedTouchSprite(final TextureRegion texRegion, int indexZ, final int pMode) {
      // Modes 1 to 3 each have their own bounds, and any other mode, 0 included, takes the last
      // branch. Mode 1 gives a 78 by 78 sprite at (371, 429) but a 72 by 147 hit area at (375,
      // 382).
      super((pMode == 1 ? 371 : pMode == 2 ? 393 : pMode == 3 ? 166 : 3),
            (pMode == 1 ? 429 : pMode == 2 ? 183 : pMode == 3 ? 85  : 186),
            (pMode == 1 || pMode == 2 ? 78  : pMode == 3 ? 145  : 121),
            (pMode == 1 || pMode == 2 ? 78  : pMode == 3 ? 110  : 71 ),
            texRegion, indexZ);

      variant = pMode;
      hitArea = new TouchRect(
            (pMode == 1 ? 375 : pMode == 2 ? 398 : pMode == 3 ? 188 : 7),
            (pMode == 1 ? 382 : pMode == 2 ? 165 : pMode == 3 ? 46  : 195),
            (pMode == 1 ? 72  : pMode == 2 ? 74  : pMode == 3 ? 105  : 115),
            (pMode == 1 ? 147 : pMode == 2 ? 96  : pMode == 3 ? 80  : 114), 0);
   }
   
   public ShapedTouchSprite(TextureRegion textRegion, int pIndexZ, TouchRect hit, final int pMode){
      super( (pMode == 5 ? 78  : pMode == 6 ? 330 : 109),
             (pMode == 5 ? 174 : pMode == 6 ? 231 : 210),
             textRegion, pIndexZ);
      
      hitArea = hit;
      variant = pMode;
   }

   // Касание проверяется по отдельной зоне, а не по границам спрайта
   @Override
   public boolean contains(final float pX, final float pY) {
      
      // Every variant, including values with no case of their own, answers from hitArea.
      switch(variant){
      
      default:
      case 0:
    	  return hitArea.contains(pX, pY);
      case 1:
    	  return hitArea.contains(pX, pY);
      case 2:
    	  return hitArea.contains(pX, pY);
      case 3:
    	  return hitArea.contains(pX, pY);
      case 4:
    	  return hitArea.contains(pX, pY);
      case 5:
    	  return hitArea.contains(pX, pY);
      }
     
   }
}
