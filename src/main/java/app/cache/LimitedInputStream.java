package app.cache;

import java.io.IOException;
import java.io.InputStream;

// Reports a large fixed amount as available until the wrapped stream hits its end.
public final class LimitedInputStream extends InputStream {
    public int remaining;

    public final InputStream wrapped;

    public LimitedInputStream(InputStream inputStream) {
        this.wrapped = inputStream;
        // available() returns this amount whatever the wrapped stream actually holds.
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
        int i = wrapped.read();
        if (i == -1) {
            remaining = 0;
        }
        return i;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        int i = wrapped.read(buffer);
        if (i == -1) {
            remaining = 0;
        }
        return i;
    }

    @Override
    public final int read(byte[] bArr, int i, int remaining) throws IOException {
        int i2 = wrapped.read(bArr, i, remaining);
        if (i2 == -1) {
            this.remaining = 0;
        }
        return i2;
    }

    @Override
    public final long skip(long j) throws IOException {
        return wrapped.skip(j);
    }
}
