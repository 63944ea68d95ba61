/*
 * Array mapping SlideDirection ordinals to 1 through 4 in declaration order, with LeftRight as 1
 * and BottomTop as 4.
 */
package ad.model;

public abstract class LoopDirectionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // A store that throws NoSuchFieldError is skipped, which leaves that slot at the default
        // 0.
        int[] mapping = new int[SlideDirection.values().length];
        try {
            mapping[SlideDirection.LeftRight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[SlideDirection.TopBottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[SlideDirection.RightLeft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[SlideDirection.BottomTop.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
