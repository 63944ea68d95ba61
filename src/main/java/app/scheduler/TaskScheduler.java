/*
 * Sets up a scheduled thread pool sized from the processor count, along with a concurrent map for
 * tasks, both created once per scheduler.
 */
package app.scheduler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskScheduler implements Service {

    // One core is left free; the pool stays between 2 and 4 threads
    public static final int POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime()
            .availableProcessors() - 1, 4));
    public final ScheduledThreadPoolExecutor executor;
    public final ConcurrentHashMap tasks;

    public TaskScheduler() {
        // For example, 8 processors gives max(2, min(7, 4)) = 4 threads, and a single core gives
        // max(2, 0) = 2.
        executor = new ScheduledThreadPoolExecutor(POOL_SIZE);
        tasks = new ConcurrentHashMap<>();
    }

}
