/*
 * Appear and disappear events, each with a lowercase string key returned by getKey.
 */
package ad.model;

import app.callbacks2.Keyed;

public enum VisibilityEvent implements Keyed {
    Appear("appear"),
    Disappear("disappear");
    
    public final String key;

    VisibilityEvent(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
