/*
 * Forwards reads, skips and close to the wrapped stream unchanged and only tracks whether the end
 * has been seen.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;

// Reports a large fixed amount as available until the wrapped stream hits its end.
public final class LimitedInputStream extends InputStream {
    /**
     * Starts at 2^30 and drops to 0 the first time any read overload returns -1. Nothing else
     * changes it, so a skip() that reaches the end leaves it at 2^30.
     */
    public int remaining;

    public final InputStream wrapped;

    public LimitedInputStream(InputStream inputStream) {
        this.wrapped = inputStream;
        remaining = 1073741824;
    }

    @Override
    public final int available() {
        return remaining;
    }

    @Override
    public final void close() throws IOException {
        wrapped.close();
    }

    @Override
    public final int read() throws IOException {
        int result = wrapped.read();
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        int count = wrapped.read(buffer);
        if (count == -1) {
            remaining = 0;
        }
        return count;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int count = wrapped.read(buffer, offset, length);
        // An array read that returns 0 is not end of stream, so only -1 clears remaining.
        if (count == -1) {
            this.remaining = 0;
        }
        return count;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        return wrapped.skip(byteCount);
    }
}
