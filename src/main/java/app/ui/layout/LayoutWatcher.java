/*
 * Receives each global layout pass and turns it into a DeferredRunnable built from this watcher
 * and the value 23, which always runs on the main thread. Both entry points return at once while
 * CrashGuard reports this instance as suppressed, and they catch every Throwable and pass it to
 * CrashGuard.report, so no failure reaches the view tree's caller.
 */
package app.ui.layout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.guard.CrashGuard;
import app.util.DeferredRunnable;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap instances = new HashMap<>();
    /**
     * Held weakly so the watcher does not keep the activity from being collected.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    public final Handler handler;
    public final AtomicBoolean posted;

    public LayoutWatcher(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    @Override
    public final void onGlobalLayout() {
        if (CrashGuard.isSuppressed(this)) return;
        try {
            dispatchLayoutCheck();
        } catch (Throwable th) {
            CrashGuard.report(this, th);
        }
    }

    // Runs the check directly on the main thread, otherwise posts it there.
    public final void dispatchLayoutCheck() {
        if (CrashGuard.isSuppressed(this)) return;
        try {
            DeferredRunnable deferredRunnable = new DeferredRunnable(this, 23);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                deferredRunnable.run();
            } else {
                this.handler.post(deferredRunnable);
            }
        } catch (Throwable th) {
            CrashGuard.report(this, th);
        }
    }
}
