/*
 * Defines a closeable snapshot that exposes metadata and a readable data source.
 */
package app.cache;

import java.io.Closeable;

import storage.ReadableData;

public abstract class SnapshotBase implements Closeable {
    public abstract com.facebook.appevents.g metadata();

    public abstract ReadableData source();
}
