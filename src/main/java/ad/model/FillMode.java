/*
 * Enum of four image fill modes, from none to aspect fit, with keys such as "aspect_fill".
 */
package ad.model;

import app.callbacks2.Keyed;

public enum FillMode implements Keyed {
    None("none"),
    ToFill("to_fill"),
    AspectFill("aspect_fill"),
    AspectFit("aspect_fit");
    
    public final String key;

    FillMode(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
