/*
 * Enum of creative validity states, each exposing a snake_case string key through getKey.
 */
package ad.model;

import app.callbacks2.Keyed;

public enum CreativeValidity implements Keyed {
    ValidCreative("valid_creative"),
    BrokenCreative("broken_creative"),
    AnyCreative("any_creative"),
    Never("never");
    
    /**
     * Key string returned by getKey, for example "broken_creative" for BrokenCreative.
     */
    public final String key;

    CreativeValidity(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
