/*
 * Four easing curves, each carrying a snake_case key returned by getKey, such as "ease_in_out".
 */
package ad.model;

import app.callbacks2.Keyed;

public enum EasingType implements Keyed {
    Linear("linear"),
    EaseIn("ease_in"),
    EaseOut("ease_out"),
    EaseInOut("ease_in_out");
    
    public final String key;

    EasingType(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
