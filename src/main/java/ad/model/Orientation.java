/*
 * Portrait and landscape orientations, each pairing a string key with an integer code.
 */
package ad.model;

import app.callbacks2.Keyed;

public enum Orientation implements Keyed {
    Portrait("portrait", 7),
    Landscape("landscape", 6);
    
    /**
     * Integer kept with each orientation: 7 for Portrait and 6 for Landscape.
     */
    public final int code;
    public final String key;

    Orientation(String str, int code) {
        this.key = str;
        this.code = code;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
