/*
 * Single-line text view on a GradientDrawable background whose corner radius is half its height,
 * which gives a pill shape. An optional stroked border is drawn over the text. onMeasure fits the
 * text size to an exact height, then scales it down when the text is wider than an exact width.
 * setStyle applies colors, border, font, opacity and padding. It refreshes the border rectangle,
 * which onSizeChanged also updates.
 */
package ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import style.DefaultColors;
import style.Dimensions;
import style.ElementStyle;
import style.StyleableView;

/**
 * A @{@link android.widget.TextView} with rounded corners.
 *
 */

public class RoundedTextView extends TextView implements StyleableView {
	public final RectF borderBounds = new RectF();
	public final GradientDrawable background;
	public Paint borderPaint;
	public boolean hasBorder = false;

	public RoundedTextView(Context context) {
		super(context);
		background = new GradientDrawable();
		background.setColor(DefaultColors.background);
		background.setShape(GradientDrawable.RECTANGLE);
		setBackgroundDrawable(background);
		setGravity(17);
		setMaxLines(1);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (hasBorder && borderPaint != null) {
			// A radius of half the height makes the border's ends semicircles that match the
			// background's corners.
			float r = getHeight() / 2.0f;
			canvas.drawRoundRect(borderBounds, r, r, borderPaint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int mode2 = MeasureSpec.getMode(heightMeasureSpec);
		// With an exact height, the text size becomes that height minus the compound top and
		// bottom padding. For example, 48 - 8 - 8 gives 32 px.
		if (mode2 == MeasureSpec.EXACTLY) {
			int i = MeasureSpec.getSize(heightMeasureSpec);
			int paddingTop = getCompoundPaddingTop();
			int paddingBottom = getCompoundPaddingBottom();
			int j = (i - paddingTop) - paddingBottom;
			if (getTextSize() != j) {
				setTextSize(TypedValue.COMPLEX_UNIT_PX, j);
			}
		}
		if (mode == MeasureSpec.EXACTLY && getText() != null) {
			int paddingLeft = getCompoundPaddingLeft();
			int paddingRight = getCompoundPaddingRight();
			int i = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft) - paddingRight;
			float j = getPaint().measureText(getText(), 0, getText().length());
			// Text wider than the space is shrunk proportionally. For example, a 125 px wide text
			// at size 20 in 100 px becomes size 16.
			if (((float) i) < j) {
				int size = (int) (getTextSize() * (((float) i) / j));
				if (getTextSize() != size) {
					setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				}
			}
		}
		// The superclass measures after the size change, so it uses the adjusted text size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (background != null) {
			// Half the height as corner radius turns the rectangle into a pill.
			background.setCornerRadius(((float) h) / 2.0f);
		}
		// Border bounds are recomputed on a size change and when a style is applied.
		updateBorderBounds(w, h);
	}

	/** Sets the border bounds to the view's size, inset by half the stroke. */
	private void updateBorderBounds(int w, int h) {
		// Does nothing until a style has enabled a border and created borderPaint.
		if (hasBorder && borderPaint != null) {
			float strokeWidth = borderPaint.getStrokeWidth() / 2.0f;
			// Insetting by half the stroke keeps the stroke inside the view. For example, a 4 px
			// stroke on a 100x40 view gives (2,2,98,38).
			borderBounds.set(strokeWidth, strokeWidth, ((float) w) - strokeWidth, ((float) h) - strokeWidth);
		}
	}

	@Override
	public void setBackgroundColor(int bgColor) {
		// Recolors the rounded drawable instead of replacing the background, so the pill shape is
		// kept.
		if (background != null) {
			background.setColor(bgColor);
		}
	}

	/**
	 * Applies the border, text color, background color, text size,
	 * typeface, opacity and padding of the given style. A missing
	 * text color falls back to the default foreground color.
	 *
	 * @param styleJson The style to apply.
	 */
	@Override
	public void setStyle(@NonNull ElementStyle styleJson) {
		// A null outlined means no border. A borderPaint from an earlier style stays set, but
		// onDraw skips it while hasBorder is false.
		hasBorder = null == styleJson.outlined ? false : styleJson.outlined;
		if (hasBorder) {
			borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(null == styleJson.color ? DefaultColors.foreground : styleJson.color);
			borderPaint.setStrokeWidth(styleJson.getStrokeWidth(getContext()));
			updateBorderBounds(getWidth(), getHeight());
		}

		// The text uses the same color as the border, with the same fallback.
		int s = styleJson.color == null ? DefaultColors.foreground : styleJson.color;
		setTextColor(s);
		setBackgroundColor(styleJson.getFillColor());
		// fontSize is in dp with a default of 16. onMeasure may still override it when the height
		// is exact.
		setTextSize(TypedValue.COMPLEX_UNIT_PX,
			Dimensions.dpToPx(styleJson.fontSize == null ? 16.0f : styleJson.fontSize, getContext()));
		setTypeface(Typeface.create(Typeface.DEFAULT, styleJson.fontStyle == null ? 0 : styleJson.fontStyle));
		setAlpha(styleJson.opacity == null ? 1.0f : styleJson.opacity);
		setPadding(styleJson.getPaddingLeft(getContext()), styleJson.getPaddingTop(getContext()),
			styleJson.getPaddingRight(getContext()), styleJson.getPaddingBottom(getContext()));
	}
}
