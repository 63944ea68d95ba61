/*
 * A TextureView that, once it has a positive aspect ratio, shrinks one measured dimension so the
 * view keeps that width-to-height ratio.
 */
package app.ads.view;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public final class VideoTextureView extends TextureView {
    public float aspectRatio;

    // Re-measures with exact specs so the view keeps the video's aspect ratio.
    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatio <= 0.0f) {
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        float width = measuredWidth;
        float height = measuredHeight;
        // A relativeRatio above 1 means the video is wider than the measured box, so the height is
        // cut to width / ratio. Otherwise the width is cut to height * ratio. Example: a 1000x1000
        // box with ratio 2.0 gives relativeRatio 2, so the height becomes 500.
        float relativeRatio = this.aspectRatio / (width / height);
        if (relativeRatio - 1.0f > 0.0f) {
            measuredHeight = (int) (width / this.aspectRatio);
        } else {
            measuredWidth = (int) (height * this.aspectRatio);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
    }

    public void setVideoAspectRatio(float ratio) {
        // A zero ratio is ignored, and an unchanged ratio skips requestLayout. A negative ratio is
        // stored, but onMeasure then skips the adjustment.
        if (ratio == 0.0f || this.aspectRatio == ratio) {
            return;
        }
        this.aspectRatio = ratio;
        requestLayout();
    }

    public VideoTextureView(Context context) {
        super(context);
    }
}
