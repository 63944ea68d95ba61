/*
 * Lookup table from ImageView.ScaleType ordinals to case numbers 1 through 7, so code can switch
 * on a scale type by array index.
 */
package ad.events;

import android.widget.ImageView;

public abstract class ScaleTypeMapping {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // Sized by the runtime enum, so types not listed keep 0; for example CENTER_CROP maps to 2
        // while MATRIX stays 0.
        int[] mapping = new int[ImageView.ScaleType.values().length];
        // Each try ignores NoSuchFieldError, so a constant absent at runtime just leaves its slot
        // at 0.
        try {
            mapping[ImageView.ScaleType.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImageView.ScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImageView.ScaleType.FIT_START.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImageView.ScaleType.FIT_XY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$widget$ImageView$ScaleType = mapping;
    }
}
