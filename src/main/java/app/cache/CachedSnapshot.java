/*
 * Gives lazy, cached access to stored data and releases it on close. The first source() call reads
 * the path through the location, wraps the result and keeps it, and later calls return that same
 * object. close() and source() are both synchronized on the instance, so closing and opening
 * cannot interleave.
 */
package app.cache;

import java.io.Closeable;

import io.Closeables;

import loader.ReportLoader;

import storage.BufferedData;
import storage.Location;
import storage.ReadableData;
import storage.Storage;

public final class CachedSnapshot extends SnapshotBase {
    public BufferedData cachedSource;
    public final Closeable closeable;
    public boolean closed;

    public final Location fileSystem;
    public final String key;
    public final Storage path;

    public CachedSnapshot(Location fileSystem, Storage path, String key, Closeable closeable) {
        this.fileSystem = fileSystem;
        this.path = path;
        this.key = key;
        this.closeable = closeable;
    }

    @Override
    public final synchronized void close() {
        // Set before anything is released, so a later source() call throws IllegalStateException
        // instead of reopening the data.
        this.closed = true;
        BufferedData cached = this.cachedSource;
        if (cached != null) {
            Closeables.closeQuietly(cached);
        }
        final Closeable closeable = this.closeable;
        if (closeable != null) {
            Closeables.closeQuietly(closeable);
        }
    }

    @Override
    public final com.facebook.appevents.g metadata() {
        // Always null here, so callers of metadata() must handle a missing value.
        return null;
    }

    @Override
    public final synchronized ReadableData source() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        BufferedData cached = this.cachedSource;
        if (cached != null) {
            return cached;
        }
        BufferedData opened = ReportLoader.wrap(this.path.read(this.fileSystem));
        this.cachedSource = opened;
        return opened;
    }
}
