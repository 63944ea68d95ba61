/*
 * Holds an index and a permit pool built from the given length. Every CacheKey equals every other
 * CacheKey and they all share one hash code, so a hashed map or set treats them all as a single
 * key.
 */
package app.cache;

import permits.PermitDefaults;
import permits.PermitPool;

public final class CacheKey {
    public final int index;
    public final PermitPool payload;

    public CacheKey(int length, int index) {
        this.index = index;
        int defaultCount = PermitDefaults.count;
        this.payload = new PermitPool(length, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CacheKey;
    }

    @Override
    public final int hashCode() {
        return CacheKey.class.hashCode();
    }
}
