package cache;

import java.io.IOException;
import java.util.ArrayList;

import cache.f;

import th.a0_2;

public final class CacheEntry {
	
	/**
	 * Lengths of this entry's files.
	 */
	public final long[] lengths;
	
	/** The cache owning this entry. */
	public final f cache;
	/**
	 * files holding clean values.
	 */
	public final ArrayList<a0_2> cleanFiles;
	/**
	 * Temporary (.tmp) files for values being written.
	 */
	public final ArrayList<a0_2> dirtyFiles;
	
	public final String key;
	
	/** When set, the entry is removed once its last snapshot is closed. */
	public boolean zombie;
	
	/** Snapshots are only handed out for readable entries. */
	public boolean readable;
	
	/** The ongoing edit or null if this entry is not being edited. */
	public c1.e currentEditor;
	
	/** Number of open snapshots; the entry isn't removed while it is being read. */
	public int editorCount;
	
	public CacheEntry(final f cache, final String key) {
		super();
		
		this.cache = cache;
		this.key = key;
		
		// Each entry holds two values.
		this.lengths = new long[2];
		this.cleanFiles = new ArrayList<a0_2>(2);
		this.dirtyFiles = new ArrayList<a0_2>(2);
		
		// The names are repetitive so re-use the same builder to avoid allocations.
		final StringBuilder fileBuilder = new StringBuilder(key).append('.');
		// Length of "key." so each pass restores the prefix; names come out as key.0, key.0.tmp,
		// key.1, key.1.tmp.
		final int truncateTo = fileBuilder.length();
		for (int i = 0; i < 2; i++) {
			fileBuilder.append(i);
			cleanFiles.add(cache.b.f(fileBuilder.toString()));
			fileBuilder.append(".tmp");
			dirtyFiles.add(cache.b.f(fileBuilder.toString()));
			fileBuilder.setLength(truncateTo);
		}
	}
	
	/**
	 * Returns a snapshot of this entry, or null if it is unreadable, being edited or removed.
	 * 
	 * <p>If one of its clean files is missing, the entry is removed and null is returned.
	 */
	public final Snapshot snapshot() {

		if (!this.readable) {
			return null;
		}
		if (this.currentEditor != null || this.zombie) {
			return null;
		}
		
		// One missing clean file makes the whole entry unusable: it is removed, an IOException
		// from removal is ignored, and null returned.
		for (final a0_2 file : cleanFiles) {
			if (!cache.q.f(file)) {
				try {
					cache.K(this);
				} catch (final Exception e) {
					// IOException isn't declared, so catch broadly and rethrow the rest
					if (!(e instanceof IOException)) {
						throw e;
					}
				}
				return null;
			}
		}
		
		// Each snapshot handed out must be closed exactly once; Snapshot.close() undoes this
		// increment.
		this.editorCount ++;
		
		return new Snapshot(cache, this);
	}
	
}
