/*
 * Array mapping FillMode ordinals to case numbers 1 through 4 in declaration order, so None is 1
 * and AspectFit is 4.
 */
package ad.model;

public abstract class FillModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Each store sits in a try that swallows NoSuchFieldError, which leaves 0 for a constant
        // missing at runtime.
        int[] mapping = new int[FillMode.values().length];
        try {
            mapping[FillMode.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FillMode.ToFill.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FillMode.AspectFill.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FillMode.AspectFit.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
