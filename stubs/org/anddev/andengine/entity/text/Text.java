// Stand-in for AndEngine GLES1 (no GL): text whose size comes from the font metrics.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {
	protected final Font mFont;
	protected final HorizontalAlign mHorizontalAlign;
	protected final int mCharactersMaximum;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		this(pX, pY, pFont, pText, pHorizontalAlign, pText.length());
	}

	protected Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign, final int pCharactersMaximum) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mHorizontalAlign = pHorizontalAlign;
		this.mCharactersMaximum = pCharactersMaximum;
		this.updateText(pText);
		this.mRotationCenterX = this.mWidth * 0.5f;
		this.mRotationCenterY = this.mHeight * 0.5f;
		this.mScaleCenterX = this.mRotationCenterX;
		this.mScaleCenterY = this.mRotationCenterY;
	}

	public String getText() {
		return this.mText;
	}

	public int getCharactersMaximum() {
		return this.mCharactersMaximum;
	}

	protected void updateText(final String pText) {
		this.mText = pText.length() > this.mCharactersMaximum ? pText.substring(0, this.mCharactersMaximum) : pText;
		final String[] lines = this.mText.split("\n", -1);
		float width = 0;
		// In this stub a null font gives a text of zero width and height, whereas AndEngine's Text
		// reads the font's metrics and so needs a font.
		if(this.mFont != null) {
			for(final String line : lines) {
				width = Math.max(width, this.mFont.getStringWidth(line));
			}
		}
		this.mWidth = width;
		this.mHeight = this.mFont == null ? 0 : lines.length * this.mFont.getLineHeight();
	}
}
