/*
 * Pill-shaped text view that shows a whole number of seconds through a pattern, which a style can
 * replace. It measures to zero size while its text is empty.
 */
package ui.progress;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import style.ElementStyle;

/**
 * A {@link RoundedTextView} that shows a number through a
 * configurable format pattern.
 *
 */

public final class CountdownTextView extends RoundedTextView {
	public String timeFormat = "%1.0fs";

	public CountdownTextView(Context context) {
		super(context);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Forcing exact 0x0 specs makes the view take no space until text is set.
		if (TextUtils.isEmpty(getText())) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * @param remaining Remaining number of seconds.
	 */

	public void setRemaining(int remaining) {
		// The literal "%1.0f" token is replaced with the integer rather than formatted. With the
		// default pattern, 3 becomes "3s", and a pattern without the token is shown unchanged.
		setText(timeFormat.replace("%1.0f", String.valueOf(remaining)));
	}

	public void setProgress(int duration) {
		setText(timeFormat.replace("%1.0f", String.valueOf(duration)));
	}

	@Override
	public void setStyle(@NonNull ElementStyle styleJson) {
		super.setStyle(styleJson);
		// A null textFormat keeps the current pattern.
		if (styleJson.textFormat != null) {
			timeFormat = styleJson.textFormat;
		}
	}
}
