/*
 * Thread factory that gives each new thread the stored name; kind decides how the thread is made.
 * Kinds 0 to 3 delegate to library helpers, kind 4 builds a daemon thread, and other kinds build a
 * plain one.
 */
package app.dispatch2;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import yads.w83;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final String threadName;

    public NamedThreadFactory(String threadName, int kind) {
        this.kind = kind;
        this.threadName = threadName;
    }

    /**
     * Always selects kind 4, the daemon branch.
     */
    public NamedThreadFactory(String threadName, AtomicInteger unused) {
        this.kind = 4;
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable task) {
        switch (this.kind) {
            case 0:
                return w83.a(this.threadName, task);
            case 1:
                return Util.e(task, this.threadName);
            case 2:
                return Util.d(task, this.threadName);
            case 3:
                return com.google.android.exoplayer2.util.Util.c(task, this.threadName);
            case 4:
                Thread thread = new Thread(task, this.threadName);
                // A daemon thread does not keep the JVM alive, so work still running on it can be
                // cut off when the last non-daemon thread ends. The flag must be set before
                // start().
                thread.setDaemon(true);
                return thread;
            default:
                // A plain Thread inherits its daemon status from the thread that creates it.
                return new Thread(task, this.threadName);
        }
    }
}
