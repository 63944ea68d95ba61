/*
 * Holds a lookup table from FinishPolicy ordinal to case number, filled once when the class loads.
 */
package app.ads.command;

import ad.model.FinishPolicy;

// Maps FinishPolicy ordinals to switch case labels.
public abstract class StateSwitchMap {
    /**
     * Sized by the number of FinishPolicy constants. Ordinals 0, 1 and 2 map to 1, 2 and 3, and
     * any other entry stays at the default 0.
     */
    public static final int[] $SwitchMap$fd$FinishPolicy = new int[FinishPolicy.values().length];

    static {
        try {
            $SwitchMap$fd$FinishPolicy[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$fd$FinishPolicy[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$fd$FinishPolicy[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
