/*
 * Horizontal progress bar drawn as two lines of the same stroke width. The full-width track comes
 * first, then the progress segment is drawn over it from the left padding. Colors, stroke and
 * opacity come from an ElementStyle.
 */
package ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import style.DefaultColors;
import style.Dimensions;
import style.ElementStyle;
import style.StyleableView;

public final class LinearProgressView extends View implements StyleableView {
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public float progress = 0.0f;
	public float strokeWidth = 15.0f;
	public int progressColor = DefaultColors.foreground;
	/**
	 * 0 is a fully transparent color, so the track is invisible until a style supplies a fill
	 * color.
	 */
	public int trackColor = 0;

	public LinearProgressView(Context context) {
		super(context);
		strokeWidth = Dimensions.dpToPx(4.0f, getContext());
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// The line's y is half the measured height plus the top padding.
		float vCenter = getMeasuredHeight() / 2.0f + getPaddingTop();

		paint.setStrokeWidth(strokeWidth);
		paint.setColor(trackColor);
		canvas.drawLine(getPaddingLeft(), vCenter, getPaddingLeft() + width, vCenter, paint);

		paint.setColor(progressColor);
		// progress is a percentage of the padded width. For example, a width of 200 at 25 ends the
		// segment 50 px right of the left padding.
		canvas.drawLine(getPaddingLeft(), vCenter, getPaddingLeft() + (progress * width / 100), vCenter, paint);
	}

	@Override
	public void setStyle(@NonNull ElementStyle styleJson) {
		progressColor = styleJson.color == null ? DefaultColors.foreground : styleJson.color;
		trackColor = styleJson.getFillColor();
		strokeWidth = styleJson.getStrokeWidth(getContext());
		setAlpha(styleJson.opacity == null ? 1.0f : styleJson.opacity);
		postInvalidate();
	}
}
