/*
 * Four screen edges with lowercase keys; unlike EdgeSide, it offers no opposite mapping.
 */
package ad.model;

import app.callbacks2.Keyed;

public enum ScreenEdge implements Keyed {
    Left("left"),
    Top("top"),
    Right("right"),
    Bottom("bottom");
    
    public final String key;

    ScreenEdge(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
