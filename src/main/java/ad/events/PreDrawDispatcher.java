/*
 * Pre-draw listener that uses an integer kind to pick one of four target types and debounce it
 * into a task scheduled or posted 100 ms later. Each branch first sets a one-shot flag on its
 * target, so repeated pre-draw passes add no more work while that flag stays set. Every branch
 * returns true, so the frame is still drawn.
 */
package ad.events;

import android.os.Handler;
import android.view.ViewTreeObserver;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.i0_2;

import drawwatch.DrawWatcher;
import drawwatch.UiThreadHandler;
import mainthread.MainHandler;
import scheduling.Scheduler;
import viewpost.PosterTask;
import viewpost.ViewPoster;
import viewwatch.UiHandler;
import viewwatch.ViewWatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    /**
     * 0, 1 and 2 pick the first three branches, and any other value falls to the DrawWatcher
     * branch; target must match that type or the cast throws.
     */
    public final int kind;
    public final Object target;

    public PreDrawDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                i0_2 controller = (i0_2) this.target;
                // compareAndSet lets only one caller win, even across threads.
                if (((AtomicBoolean) controller.i).compareAndSet(false, true)) {
                    ReshuffleAction reshuffleAction = (ReshuffleAction) controller.e;
                    Scheduler.schedule(reshuffleAction);
                    // Scheduled once at once and again after 100 ms.
                    Scheduler.scheduleDelayed(reshuffleAction, 100L);
                }
                return true;
            case 1:
                ViewPoster poster = (ViewPoster) this.target;
                if (poster.posted.compareAndSet(false, true)) {
                    Handler handler = MainHandler.handler;
                    PosterTask task = poster.task;
                    // Removing first keeps at most one copy of the task queued on the main
                    // handler.
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 100L);
                }
                return true;
            case 2:
                ViewWatcher watcher = (ViewWatcher) this.target;
                if (!watcher.scheduled) {
                    watcher.scheduled = true;
                    UiHandler.handler.postDelayed(watcher.task, 100L);
                }
                return true;
            default:
                DrawWatcher drawWatcher = (DrawWatcher) this.target;
                if (!drawWatcher.scheduled) {
                    drawWatcher.scheduled = true;
                    UiThreadHandler.handler.postDelayed(drawWatcher.task, 100L);
                }
                return true;
        }
    }
}
