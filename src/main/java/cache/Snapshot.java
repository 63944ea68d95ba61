package cache;

import java.io.Closeable;

import cache.f;

public final class Snapshot implements Closeable {
	
	public final f cache;
	public final CacheEntry entry;
	public boolean closed;
	
	public Snapshot(final f cache, final CacheEntry entry) {
		super();
		this.cache = cache;
		this.entry = entry;
	}
	
	/**
	 * Closes this snapshot once; decrements {@linkplain CacheEntry#editorCount} and removes
	 * a zombie entry when no snapshot of it is left open.
	 */
	@Override
	public final void close() {
		// The closed flag makes repeated calls no-ops, so the count drops once per snapshot.
		if (!this.closed) {
			this.closed = true;
			final f cache = this.cache;
			// The count and zombie check run under the cache lock.
			synchronized (cache) {
				if (--this.entry.editorCount == 0) {
					if (this.entry.zombie) {
						cache.K(this.entry);
					}
				}
			}
		}
	}

}
