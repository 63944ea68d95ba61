// Stands in for AndEngine GLES1's Font: keeps the typeface and measures text with android.graphics.Paint; no glyph texture.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final Paint mPaint = new Paint();

	public Font(final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public Typeface getTypeface() {
		return this.mTypeface;
	}

	public synchronized int getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		final int lineHeight = (int) Math.ceil(metrics.bottom - metrics.top);
		return lineHeight > 0 ? lineHeight : (int) Math.ceil(this.mSize);
	}

	public synchronized int getStringWidth(final String pText) {
		// This stub rounds Paint.measureText, so widths follow Android's text measurer, not
		// AndEngine's per-glyph advances from the font texture.
		return Math.round(this.mPaint.measureText(pText));
	}
}
