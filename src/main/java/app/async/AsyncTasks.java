/*
 * Keeps two shared static helpers: a handler bound to the main looper for posting work to the UI
 * thread, and a small background thread pool.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTasks {

    public static final ThreadPoolExecutor executor;
    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());

        // One core thread and at most two; a second thread starts only once five tasks are queued,
        // and further work goes to the rejection handler.
        executor = new ThreadPoolExecutor(1, 2, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(5), new BackgroundThreadFactory(),
                new TaskRejectionHandler());

        // Even the core thread stops after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
    }
}
