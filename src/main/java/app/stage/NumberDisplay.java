/*
 * A two-digit counter entity for PulleyStage that shows a value with two tiles cut from the
 * stage's digits image: a tens sprite and a ones sprite 46 units to its right. The constructor
 * starts it at maxValue, and setValue then maps any number onto tile indexes.
 */
package app.stage;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import app.display.ScreenScale;
import app.text.NumberSprite;
import app.util.Strings;

public final class NumberDisplay extends Entity {
  public int overflow = 0;
  public final NumberSprite tensSprite;
  public final NumberSprite onesSprite;
  public final int[] sequence;
  public final int maxValue;
  public int value;
  public NumberDisplay(PulleyStage stage, int x, int[] sequence, int maxValue, int zIndex) {
	  super(x * ScreenScale.scaleX, 81f * ScreenScale.scaleY);
	  setZIndex(zIndex);
   // A 4 by 3 grid gives twelve tiles; the ones sprite gets a deep copy so the two sprites can
   // show different tiles.
   TiledTextureRegion texture = stage.loadTiledRegion(Strings.concat(new StringBuilder("stage"), stage.levelName, "/digits.png"), 128, 128, 4, 3);
   this.tensSprite = new NumberSprite(0.0F, 0.0F, 20.0F, 28.0F, texture, 0, stage.nextZIndex());
   this.onesSprite = new NumberSprite(46.0F, 0.0F, 20.0F, 28.0F, texture.deepCopy(), 0, stage.nextZIndex());
   attachChild(tensSprite);
   attachChild(onesSprite);
   this.sequence = sequence;
   this.maxValue = maxValue;
   setValue(maxValue);
  }
  
  public final void setValue(int value) {
	   NumberSprite onesSprite;
	NumberSprite tensSprite;
	// A value of 100 or more cannot fit in two digits, so overflow is set to -1 and maxValue is
	// shown instead.
	if (value >= 100) {
	   this.overflow = -1;
	   value = this.maxValue;
	  }
	  this.value = value;
	  onesSprite = this.onesSprite;
	  tensSprite = this.tensSprite;
	  if (value < 0) {
	   // tile 10 is the minus sign
	   tensSprite.setCurrentTileIndex(10);
	   value = Math.abs(value);
	   if (value < 10) {
	    onesSprite.setCurrentTileIndex(value);
	   }
	  } else {
		   // For example, 47 shows tiles 4 and 7, and 5 shows tiles 0 and 5, with a leading zero
		   // tile.
		   if (value >= 10) {
			    tensSprite.setCurrentTileIndex(value / 10);
			   } else {
			    tensSprite.setCurrentTileIndex(0);
			   }
		   onesSprite.setCurrentTileIndex(value % 10);
	  }
	 }

	}
