/*
 * Wraps a media file cache manager in one final field fixed at construction.
 */
package app.bidmachine;

import media.cache.MediaFileCacheManager;

public final class SourceHolder {
    public final MediaFileCacheManager source;

    public SourceHolder(MediaFileCacheManager mediaFileCacheManager) {
        this.source = mediaFileCacheManager;
    }
}
