/*
 * Array mapping GradientType ordinals to 1, 2 and 3 for Linear, Radial and Bilinear.
 */
package ad.model;

public abstract class ImageSourceSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to GradientType's runtime constants, so a slot whose constant is missing stays 0.
        int[] mapping = new int[GradientType.values().length];
        try {
            mapping[GradientType.Linear.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[GradientType.Radial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[GradientType.Bilinear.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
