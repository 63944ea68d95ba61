/*
 * Four slide directions whose key names the side the slide ends at; for example, LeftRight has the
 * key "right".
 */
package ad.model;

import app.callbacks2.Keyed;

public enum SlideDirection implements Keyed {
    LeftRight("right"),
    TopBottom("bottom"),
    RightLeft("left"),
    BottomTop("top");
    
    public final String key;

    SlideDirection(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
