/*
 * Two transition kinds, fade and slide, each exposing a lowercase key through getKey.
 */
package ad.model;

import app.callbacks2.Keyed;

public enum TransitionType implements Keyed {
    Fade("fade"),
    Slide("slide");
    
    public final String key;

    TransitionType(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
