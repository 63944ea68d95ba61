/*
 * Draws a circular countdown: a filled track disc, a progress ring, and either a tinted bitmap or
 * the countdown number in the middle. updateBounds fits a square into the padded area and keeps
 * the ring's bounds and center in step. The view calls it on every size change and when a style is
 * applied. setProgress and setImage store the state and request a redraw. onDraw creates its
 * paints lazily and draws nothing while the view has no size, or while the countdown is 0 and no
 * image is set.
 */
package ui.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import style.DefaultColors;
import style.Dimensions;
import style.ElementStyle;
import style.StyleableView;

public final class CircularProgressView extends View implements StyleableView {
	public int progressColor = DefaultColors.foreground;
	public int trackColor = DefaultColors.background;
	public int typefaceStyle;
	public boolean hasBorder = false;

	public Paint ringPaint;
	public Paint imagePaint;
	public Paint borderPaint;
	public Paint textPaint;

	public Bitmap image;
	public Rect imageSrcRect;
	public RectF imageDstRect;

	/**
	 * Passed as the offset to computeRadiusOffset to size the countdown text.
	 */
	public final float textSizeRatio = 0.071428575F;
	/**
	 * Percentage from 0 to 100, where 100 leaves no ring segment drawn.
	 */
	public float progress;
	public int countdownValue;
	public final RectF arcBounds = new RectF(), innerBounds = new RectF();
	public float centerX = 54.0F, centerY = 54.0F, strokeWidth = 5.0F;

	public CircularProgressView(Context context) {
		super(context);
		progress = 100.0F;
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		strokeWidth = Dimensions.dpToPx(3.0f, context);
	}

	/**
	 * Returns the side of the square inscribed in the ring, scaled by (1 - 2*offset). For a width
	 * of 100 with no stroke removed, the radius is 50 and the side is 50*sqrt(2) ≈ 70.7. With a 5
	 * px stroke removed and offset 0.0714…, the radius is 45, giving 63.6*0.857 ≈ 54.5.
	 */
	public final float computeRadiusOffset(float offset, boolean b) {
		float w = arcBounds.width();
		if (b) {
			w -= strokeWidth*2;
		}

		double d1 = w / 2.0f;
		double d2 = Math.sqrt(2.0);
		float f1 = (float) (d1 * d2);
		return f1 - offset * f1 * 2.0f;
	}


	/**
	 * Side i is the smaller padded dimension, but the square is centered on the whole view. For a
	 * 200x100 view with no padding, arcBounds becomes (50,0,150,100).
	 */
	public final void updateBounds() {
		int i = Math.min(
			getWidth() - getPaddingLeft() - getPaddingRight(),
			getHeight() - getPaddingTop() - getPaddingBottom());
		float k = getWidth() / 2.0f - i / 2.0f;
		float l = getHeight() / 2.0f - i / 2.0f;
		arcBounds.set(k, l, k + i, l + i);
		centerX = arcBounds.centerX();
		centerY = arcBounds.centerY();
		// innerBounds is inset by half the stroke, so the stroked ring stays inside arcBounds.
		innerBounds.set(arcBounds.left + strokeWidth / 2.0f, arcBounds.top + strokeWidth / 2.0f, arcBounds.right - strokeWidth / 2.0f, arcBounds.bottom - strokeWidth / 2.0f);
	}

	public final void setProgress(float p, int countS) {
		// While an image is shown, updates are ignored unless p is exactly 100.
		if (image == null || p == 100.0F) {
			progress = p;
			countdownValue = countS;
			postInvalidate();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getWidth() != 0 && getHeight() != 0) {
			if (countdownValue != 0 || image != null) {
				if (ringPaint == null) {
					ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				}

				// The ring shows the remaining part, starting at the top and running clockwise.
				// For example, progress 25 gives 360 - 90 = 270 degrees.
				float sweep = 360.0f - progress * 360.0f * 0.01f;
				ringPaint.setColor(trackColor);
				ringPaint.setStyle(Paint.Style.FILL);
				canvas.drawArc(arcBounds, 0.0f, 360.0f, false, ringPaint);
				ringPaint.setColor(progressColor);
				ringPaint.setStyle(Paint.Style.STROKE);
				ringPaint.setStrokeWidth(strokeWidth);
				canvas.drawArc(innerBounds, 270.0f, sweep, false, ringPaint);

				if (image != null) {
					if (imagePaint == null) {
						imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
						imagePaint.setStyle(Paint.Style.FILL);
						imagePaint.setAntiAlias(true);
					}

					if (imageSrcRect == null) {
						imageSrcRect = new Rect();
					}

					if (imageDstRect == null) {
						imageDstRect = new RectF();
					}
					// Offset 0 scales the bitmap to the full inscribed square, centered on the
					// ring, so its corners touch the circle.
					float x = computeRadiusOffset(0.0f, hasBorder);
					float left = centerX - x / 2.0f;
					float top = centerY - x / 2.0f;
					imageSrcRect.set(0, 0, image.getWidth(), image.getHeight());
					imageDstRect.set(left, top, left + x, top + x);
					// SRC_IN keeps the bitmap's alpha but paints it in progressColor.
					imagePaint.setColorFilter(new PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC_IN));
					canvas.drawBitmap(image, imageSrcRect, imageDstRect, imagePaint);
					if (hasBorder) {
						if (borderPaint == null) {
							borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
							borderPaint.setStyle(Paint.Style.STROKE);
						}

						borderPaint.setStrokeWidth(strokeWidth);
						borderPaint.setColor(progressColor);
						canvas.drawArc(innerBounds, 0.0f, 360.0f, false, borderPaint);
					}
				} else {
					if (textPaint == null) {
						textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
						textPaint.setAntiAlias(true);
						textPaint.setStyle(Paint.Style.FILL);
						textPaint.setTextAlign(Paint.Align.CENTER);
					}

					String s = String.valueOf(countdownValue);
					textPaint.setColor(progressColor);
					textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, typefaceStyle));
					// Text size comes from the inscribed square with the stroke removed, shrunk by
					// textSizeRatio.
					textPaint.setTextSize(computeRadiusOffset(textSizeRatio, true));
					// Moving the baseline by half of (descent + ascent) centers the glyphs
					// vertically, because ascent is negative.
					canvas.drawText(s, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2.0f, textPaint);
				}
			}
		}
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBounds();
	}

	/**
	 * A non-null image forces progress to 100, so no ring segment is drawn; a null image keeps the
	 * last progress.
	 */
	public void setImage(Bitmap i) {
		image = i;
		if (image != null) {
			progress = 100.0F;
		}
		postInvalidate();
	}

	@Override
	public void setStyle(ElementStyle styleJson) {
		typefaceStyle = styleJson.fontStyle == null ? 0 : styleJson.fontStyle;
		progressColor = styleJson.color == null ? DefaultColors.foreground : styleJson.color;
		trackColor = styleJson.getFillColor();
		hasBorder = styleJson.outlined == null ? false : styleJson.outlined;
		strokeWidth = styleJson.getStrokeWidth(getContext());
		setPadding(styleJson.getPaddingLeft(getContext()), styleJson.getPaddingTop(getContext()),
			styleJson.getPaddingRight(getContext()), styleJson.getPaddingBottom(getContext()));
		setAlpha(styleJson.opacity == null ? 1.0f : styleJson.opacity);
		// Bounds are recomputed here because the stroke width and padding may have changed.
		updateBounds();
		postInvalidate();
	}
}
