package cache;

import ag.r_2;

import android.os.StatFs;

import th.a0_2;
import th.w;

public final class CacheBuilder {
	
	/** The underlying filesystem to use to store cached data. */
	public w fileSystem;
	
	/** The directory where this cache stores its data. */
	public a0_2 directory;
	
	/** Upper bound for the size computed from the available space. */
	public long maxSize;
	/** Lower bound for the size computed from the available space; also used when that space can't be read. */
	public long minSize;
	/** Fraction of the disk space to use; 0 or less gives a size of 0. */
	public double maxSizeFraction;
	
	public lg.d dispatcher;
	
	public final OpenCache build() {
		final a0_2 directory = this.directory;
		// Only the directory is checked; fileSystem and dispatcher pass through as set, null
		// included.
		if (directory == null) {
			throw new IllegalStateException("directory == null");
		}
		
		// Stays 0 when maxSizeFraction is 0 or less.
		long maxSize = 0L;
		final double maxSizeFraction;
		if ((maxSizeFraction = this.maxSizeFraction) > 0.0) {
			try {
				final StatFs availableSpace = new StatFs(directory.g().getAbsolutePath());
						
				// Example: 0.02 of 1,000,000 blocks of 4096 bytes gives 81,920,000; the cast
				// truncates toward zero.
				final long res = (long) (maxSizeFraction * availableSpace.getBlockCountLong() * availableSpace.getBlockSizeLong());
				maxSize = r_2.j(res, minSize, this.maxSize);
			}
			catch (Exception ignored) {
				// Any failure reading the volume falls back to minSize.
				maxSize = this.minSize;
			}
		}
		
		final w fileSystem = this.fileSystem;
		final lg.d dispatcher = this.dispatcher;
		return new OpenCache(maxSize, dispatcher, fileSystem, directory);
	}
	
}
