package cache;

import java.io.Closeable;

/**
 * Closeable handle around a {@link Snapshot}.
 */
public final class SnapshotHandle implements Closeable {
	
	public final Snapshot snapshot;
	
	public SnapshotHandle(final Snapshot snapshot) {
		super();
		
		this.snapshot = snapshot;
	}
	
	/**
	 * Closes the wrapped snapshot.
	 */
	@Override
	public final void close() {
		// Repeated calls are harmless since Snapshot.close() ignores all but the first.
		this.snapshot.close();
	}
	
}
