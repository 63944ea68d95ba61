/*
 * Drawing state for the SVG renderer, holding separate fill and stroke paints, their styles, the
 * current SvgStyle, and visibility, clip and whitespace flags. The no-argument constructor builds
 * defaults. The copy constructor gives a nested state its own paints and style objects instead of
 * sharing the parent's, so changing one state does not change the other's paints.
 */
package app.svg;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class RenderState {
    public boolean hasClip;
    public SdkVersion fillStyle;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public SdkVersion strokeStyle;
    public SvgStyle style;
    public boolean visible;
    public boolean spacePreserve;

    public RenderState() {
        final Paint paint = new Paint();
        fillPaint = paint;
        paint.setFlags(193);
        // Hinting 0 turns font hinting off for text drawn or measured with this paint.
        paint.setHinting(0);
        // The two paints differ only in style: one fills shapes, the other strokes outlines.
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT);
        final Paint paint2 = new Paint();
        strokePaint = paint2;
        paint2.setFlags(193);
        paint2.setHinting(0);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setTypeface(Typeface.DEFAULT);
        style = SvgStyle.createDefault();
    }

    public RenderState(RenderState otherState) {
        spacePreserve = otherState.spacePreserve;
        hasClip = otherState.hasClip;
        fillPaint = new Paint(otherState.fillPaint);
        strokePaint = new Paint(otherState.strokePaint);
        SdkVersion sdkVersion = otherState.fillStyle;
        // A null fill or stroke style stays null in the copy rather than being copied.
        if (sdkVersion != null) {
            fillStyle = new SdkVersion(sdkVersion);
        }
        SdkVersion sdkVersion2 = otherState.strokeStyle;
        if (sdkVersion2 != null) {
            strokeStyle = new SdkVersion(sdkVersion2);
        }
        visible = otherState.visible;
        try {
            // If cloning fails, the copy logs the error and falls back to a default style rather
            // than sharing the parent's instance.
            style = (SvgStyle) otherState.style.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
            style = SvgStyle.createDefault();
        }
    }
}
