/*
 * Three load strategies (full, partial and stream), each with a snake_case key such as
 * "partial_load".
 */
package ad.model;

import app.callbacks2.Keyed;

public enum LoadStrategy implements Keyed {
    FullLoad("full_load"),
    PartialLoad("partial_load"),
    StreamLoad("stream_load");
    
    public final String key;

    LoadStrategy(String str) {
        this.key = str;
    }

    @Override // app.callbacks2.Keyed
    public final String getKey() {
        return this.key;
    }
}
