/*
 * Runs one of four view actions chosen by its code. Code 0 calls onClose on a CloseListener, and
 * code 1 simulates a click on an AdForm. Code 2 unlocks an AdForm and reapplies its requested
 * visibility. Any other code ticks a ProgressView's countdown. The tick re-posts itself to the
 * Scheduler until the timing reaches its end, so one posted instance drives the whole countdown.
 */
package app.ads.command;

import android.os.SystemClock;

import app.ads.view.CompletionListener;
import app.ads.view.PlaybackTiming;
import app.ads.view.ProgressView;
import ad.events.CloseListener;
import ad.events.SafeRunnable;
import gc.AdForm;
import gd.Scheduler;

public final class TickRunnable implements SafeRunnable {
    public final int action;
    public final Object target;

    public TickRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                CloseListener target = (CloseListener) this.target;
                target.onClose();
                return;
            case 1:
                AdForm target2 = (AdForm) this.target;
                target2.simulateClick();
                return;
            case 2:
                AdForm target3 = (AdForm) this.target;
                target3.visibilityLocked = false;
                // Reapplies the last requested visibility, replacing the forced value that
                // SetVisibilityRunnable set.
                target3.setVisible(target3.requestedVisible);
                return;
            default:
                ProgressView progressView = (ProgressView) this.target;
                // Time only advances while the view is shown, unless visibility is not required.
                boolean shouldTick = !progressView.visibilityRequired || progressView.isShown();
                PlaybackTiming playbackTiming = progressView.timing;
                if (shouldTick) {
                    if (playbackTiming.running) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // delta is the real time since the last tick. For example, with elapsed
                        // 1000, now 1016, lastUpdate 2000 and startTime 5000, lastUpdate becomes
                        // 2016; it is capped so it never goes above 5000.
                        long delta = elapsedRealtime - playbackTiming.elapsed;
                        playbackTiming.lastUpdate = Math.min(playbackTiming.startTime, playbackTiming.lastUpdate + delta);
                        playbackTiming.elapsed = elapsedRealtime;
                    }
                } else {
                    // While the view is hidden only the clock mark moves, so the hidden time is
                    // not added to lastUpdate on the next shown tick.
                    playbackTiming.elapsed = SystemClock.elapsedRealtime();
                }
                long j = playbackTiming.startTime;
                long j2 = playbackTiming.lastUpdate;
                if (shouldTick) {
                    // With startTime 5000 and lastUpdate 2500, the percent is 50.0 and the
                    // remaining seconds are ceil(2.5) = 3.
                    float f = j2 * 100.0f / j;
                    int ceil = (int) Math.ceil((j - j2) / 1000.0);
                    if (f >= 0.0f || f <= 100.0f) {
                        progressView.progressPercent = f;
                    }
                    progressView.remainingSeconds = ceil;
                    progressView.postInvalidate();
                }
                // Checked even when not ticking. Once lastUpdate reaches startTime, the method
                // returns without re-posting, which ends the loop.
                if (playbackTiming.lastUpdate >= playbackTiming.startTime) {
                    // The compareAndSet means onComplete fires at most once, even if a later tick
                    // reaches this point again.
                    if (progressView.completed.compareAndSet(false, true)) {
                        CompletionListener completionListener = progressView.listener;
                        if (completionListener != null) {
                            completionListener.onComplete();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Re-check roughly once per frame.
                Scheduler.postDelayed(this, 16L);
                return;
        }
    }
}
