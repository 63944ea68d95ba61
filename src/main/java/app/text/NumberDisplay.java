/*
 * Draws an integer as a row of digit sprites cut from one tiled texture, aligned around the
 * entity's origin. The constructor lays out one hidden sprite per digit slot, each with its own
 * copy of the region. setValue shows one sprite per character, picks each tile from its digit and
 * shifts the row by the chosen alignment. setAlpha passes the alpha on to every digit sprite.
 */
package app.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

import app.display.ScreenScale;

public final class NumberDisplay extends Entity {

	public final HorizontalAlign hAlign;
	public final VerticalAlign vAlign;
	
	public int value = 0;
	public float spacing;
	public String text;
	
	public final NumberSprite[] digits; 
	public float tileWidth;
	public float tileHeight;
	
	public NumberDisplay(final int numberOfDigits, float hSpacing, final TiledTextureRegion pTextureRegion, final HorizontalAlign hAlign, final VerticalAlign vAlign) {
		super();
		digits = new NumberSprite[numberOfDigits];
		this.hAlign = hAlign;
		this.vAlign = vAlign;
		spacing = hSpacing;
		tileWidth = pTextureRegion.getTileWidth();
		tileHeight = pTextureRegion.getTileHeight();

		for (int i = 0; i < numberOfDigits; i++) {
			// Slots are placed with the unscaled tile width and spacing.
			digits[i] = new NumberSprite(i*(spacing+tileWidth), 0, tileWidth, tileHeight, pTextureRegion.deepCopy(), 0, 0);
			digits[i].setVisible(false);
			attachChild(digits[i]);
		}
		
		// Scaled only after the loop, so slot positions use unscaled sizes while the alignment
		// math in setValue uses scaled ones.
		this.tileWidth = this.tileWidth * ScreenScale.scaleX;
		this.tileHeight = this.tileHeight * ScreenScale.scaleY;
		this.spacing = this.spacing * ScreenScale.scaleX;
	}
	
	public final void setValue (final int value) {
	    this.value = value;
		// Callers must pass a non-negative value with no more digits than there are slots, or the
		// loop below fails.
		this.text = Integer.toString(value);

		for (NumberSprite p : digits)
			p.setVisible(false);

		float hOffset = 0;
		float vOffset = 0;
		
		// Row width: three digits of width 20 with spacing 4 give 3*20 + 2*4 = 68, so CENTER
		// shifts by -34 and RIGHT by -68.
		float hSize = this.text.length() * tileWidth;
		hSize += (this.text.length()-1) * spacing;
		float vSize = tileHeight;
		
		if (hAlign == HorizontalAlign.CENTER)
			hOffset -= hSize / 2;
		else if (hAlign == HorizontalAlign.RIGHT)
			hOffset -= hSize;
		
		// TOP leaves the row at the origin.
		if (vAlign == VerticalAlign.CENTER)
			vOffset -= vSize / 2;
		else if (vAlign == VerticalAlign.BOTTOM)
			vOffset -= vSize;
		
		for (int i = 0; i < this.text.length(); i++) {
			char c = this.text.charAt(i);
			// Each digit's value becomes its tile index, so digit d shows tile d.
			digits[i].setCurrentTileIndex(Integer.valueOf(String.valueOf(c)));
			digits[i].setVisible(true);
			// Offsets apply to each slot's initial position, so repeated calls do not pile up
			// shifts.
			digits[i].setPosition(digits[i].getInitialX()+hOffset, digits[i].getInitialY()+vOffset);
		}
	}

	
	@Override
	public final void setAlpha(final float pAlpha) {
		super.setAlpha(pAlpha);
		for (NumberSprite p : digits)
			p.setAlpha(pAlpha);
	}

}
