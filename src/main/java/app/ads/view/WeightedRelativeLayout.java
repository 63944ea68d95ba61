/*
 * A RelativeLayout that, in mode 0, rewrites each weighted child's layout width and height before
 * the normal measure pass. The requested size is scaled by a weight strictly between 0 and 1. The
 * available size is the spec size minus padding. Any other mode measures as a plain
 * RelativeLayout.
 */
package app.ads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class WeightedRelativeLayout extends RelativeLayout {
    public final int layoutMode;

    // Resolves MATCH_PARENT to the available size and WRAP_CONTENT to the measured size, then scales by the weight.
    public static Integer resolveDimension(int i, float f, int i2, int i3) {
        int i4;
        // A positive value is a fixed pixel size. -1 (MATCH_PARENT) takes the available size, and
        // -2 (WRAP_CONTENT) takes the measured size, or null when that is 0. Any other negative
        // value gives null, and null leaves the params unchanged. Example: MATCH_PARENT with
        // weight 0.5 and 300 available gives round(150.0) = 150.
        if (i <= 0) {
            if (i == -1) {
                i4 = i2;
            } else {
                if (i != -2) {
                    return null;
                }
                if (i3 == 0) {
                    return null;
                }
                i4 = i3;
            }
        } else {
            i4 = i;
        }
        if (i4 == 0) {
            return null;
        }
        return Math.round(i4 * f);
    }

    @Override // android.widget.RelativeLayout, android.view.View
    public void onMeasure(int rect, int i) {
        switch (this.layoutMode) {
            case 0:
                int size = (View.MeasureSpec.getSize(rect) - getPaddingLeft()) - getPaddingRight();
                int size2 = (View.MeasureSpec.getSize(i) - getPaddingTop()) - getPaddingBottom();
                for (int i2 = 0; i2 < getChildCount(); i2++) {
                    View childAt = getChildAt(i2);
                    ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                    if (layoutParams instanceof WeightedLayoutParams) {
                        WeightedLayoutParams weightedLayoutParams = (WeightedLayoutParams) layoutParams;
                        float f = weightedLayoutParams.widthWeight;
                        // A weight of 1 or more, or of 0 or less, skips scaling, so the default
                        // 1.0 leaves the child at its requested size.
                        if (f > 0.0f && f < 1.0f) {
                            // This measured width comes from an earlier pass, because
                            // super.onMeasure runs only after this loop. For a view not yet
                            // measured it is 0, which resolveDimension turns into no change for
                            // WRAP_CONTENT.
                            int measuredWidth = childAt.getMeasuredWidth();
                            Integer width = WeightedRelativeLayout.resolveDimension(weightedLayoutParams.layoutWidth, f, size, measuredWidth);
                            if (width != null) {
                                weightedLayoutParams.width = width;
                            }
                        }
                        float f2 = weightedLayoutParams.heightWeight;
                        if (f2 > 0.0f && f2 < 1.0f) {
                            int measuredHeight = childAt.getMeasuredHeight();
                            Integer height = WeightedRelativeLayout.resolveDimension(weightedLayoutParams.layoutHeight, f2, size2, measuredHeight);
                            if (height != null) {
                                weightedLayoutParams.height = height;
                            }
                        }
                    }
                }
                super.onMeasure(rect, i);
                return;
            default:
                super.onMeasure(rect, i);
                return;
        }
    }

    public WeightedRelativeLayout(Context context, int i) {
        super(context);
        this.layoutMode = i;
    }
}
