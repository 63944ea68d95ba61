/*
 * Horizontal alignment options, each pairing a string key with the matching Android Gravity flag.
 */
package ad.model;

import android.view.Gravity;
import app.callbacks2.Keyed;

public enum HorizontalAlignment implements Keyed {
    Left("left", Gravity.LEFT),
    Center("center", Gravity.CENTER_HORIZONTAL),
    Right("right", Gravity.RIGHT);
    
    /**
     * Android Gravity constant for this alignment; for example, Center carries
     * Gravity.CENTER_HORIZONTAL.
     */
    public final int gravity;
    public final String key;

    HorizontalAlignment(String str, int gravity) {
        this.key = str;
        this.gravity = gravity;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
