/*
 * Stateless singleton TimeSource. markNow takes a NanoClock.nanoTime reading and wraps it in a new
 * NanoTimeMark on each call.
 */
package app.clock;

import org.jetbrains.annotations.NotNull;

public final class SystemTimeSource implements TimeSource {
    @NotNull
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    @Override // app.clock.TimeSource
    public final TimeMark markNow() {
        long now = NanoClock.nanoTime();
        return new NanoTimeMark(now);
    }

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
