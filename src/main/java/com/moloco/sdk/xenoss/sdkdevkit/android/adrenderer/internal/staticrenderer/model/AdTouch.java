/*
 * Immutable record of one touch on an ad view: the view's position and size plus the touch
 * coordinates. Its equals, hashCode and toString are all based on the six ints, so equal touches
 * compare and hash alike.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

import text.Strings;

public final class AdTouch {
    public final int viewPositionX;
    public final int viewPositionY;
    public final int viewSizeHeight;
    public final int viewSizeWidth;
    public final int touchX;
    public final int touchY;

    public AdTouch(int viewPositionX, int viewPositionY, int viewSizeHeight, int viewSizeWidth, int touchX, int touchY) {
        this.viewPositionX = viewPositionX;
        this.viewPositionY = viewPositionY;
        this.viewSizeHeight = viewSizeHeight;
        this.viewSizeWidth = viewSizeWidth;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    /**
     * Two touches are equal only when all six fields match, and the checks stop at the first
     * difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdTouch)) {
            return false;
        }
        AdTouch other = (AdTouch) o;
        if (this.viewPositionX != other.viewPositionX) {
            return false;
        }
        if (this.viewPositionY != other.viewPositionY) {
            return false;
        }
        if (this.viewSizeHeight != other.viewSizeHeight) {
            return false;
        }
        if (this.viewSizeWidth != other.viewSizeWidth) {
            return false;
        }
        if (this.touchX != other.touchX) {
            return false;
        }
        return this.touchY == other.touchY;
    }

    /**
     * Folds the fields in declaration order and passes 31 as the multiplier to the helper at each
     * step. Keep this order and this set of fields in step with equals, so that equal objects get
     * the same hash.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.viewPositionX);
        result = androidx.compose.animation.a_2.c(this.viewPositionY, result * 31, 31);
        result = androidx.compose.animation.a_2.c(this.viewSizeHeight, result, 31);
        result = androidx.compose.animation.a_2.c(this.viewSizeWidth, result, 31);
        result = androidx.compose.animation.a_2.c(this.touchX, result, 31);
        return Integer.hashCode(this.touchY) + result;
    }

    /**
     * Builds the text "AdTouch(viewPositionX=…, …, touchY=" by hand. The last value and the
     * closing parenthesis are passed to Strings.appendAndClose, and its result is the returned
     * string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdTouch(viewPositionX=");
        sb.append(this.viewPositionX);
        sb.append(", viewPositionY=");
        sb.append(this.viewPositionY);
        sb.append(", viewSizeHeight=");
        sb.append(this.viewSizeHeight);
        sb.append(", viewSizeWidth=");
        sb.append(this.viewSizeWidth);
        sb.append(", touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        return Strings.appendAndClose(sb, this.touchY, ')');
    }
}
