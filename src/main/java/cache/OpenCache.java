/*
 * Keeps the file system and builds the cache f from the size, dispatcher, file system and
 * directory computed by CacheBuilder.build.
 */
package cache;

import cache.f;

import th.a0_2;
import th.w;

public final class OpenCache {
	
	/**
	 * The underlying cache.
	 */
	public final f cache;
	
	/**
	 * the underlying filesystem
	 */
	public final w fileSystem;
	
	public OpenCache(final long maxSize, final lg.d dispatcher, final w fileSystem, final a0_2 directory) {
		super();
		
		this.fileSystem = fileSystem;
		this.cache = new f(maxSize, dispatcher, fileSystem, directory);
	}
	
}
