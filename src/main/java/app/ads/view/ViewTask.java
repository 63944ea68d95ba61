/*
 * Runs one of three actions on a GameContext, chosen by the action code given at construction.
 * AdPhaseListener schedules 0 when a placeholder closes and 1 when it loads. Both coded actions
 * reach the AdController through host.cacheWriter and do nothing when it is null. Any other code
 * removes every child view of the host.
 */
package app.ads.view;

import callbacks.LoadingScene;
import command.AdCommand;
import command.AdController;
import dorralin.AdEventType;
import lifecycle.AdLifecycle;
import ad.model.AdError2;
import session.AdRunnable;
import session.AdSession;
import app.stage.AdaptiveRenderingUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewTask implements Runnable {
    public final int action;
    public final GameContext host;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Placeholder closed: fail and finish the active ad session.
                CacheMapWriter cacheWriter = this.host.cacheWriter;
                if (cacheWriter != null) {
                    // The session comes from the dispatcher's reference. When it is null there is
                    // nothing to fail, and the task returns.
                    AdSession activeAd = (AdSession) ((AdController) cacheWriter).command.dispatcher.sessionRef.get();
                    if (activeAd != null) {
                        AdSession adSession = activeAd;
                        adSession.fail(new AdError2("Ad loading timeout after display"));
                        AdLifecycle dorraLin = activeAd.lifecycle;
                        // compareAndSet on the finished flag lets only the first caller move the
                        // lifecycle to Finished and post the finish notification. A session that
                        // is already finished is failed again but gets no second notification.
                        boolean attempt = ((AtomicBoolean) dorraLin.finishedFlag).compareAndSet(false, true);
                        if (attempt) {
                            dorraLin.transition(AdEventType.Finished);
                        }
                        if (attempt) {
                            AdaptiveRenderingUtils.logAdaptive(adSession.tag, false, "notifyAdFinished");
                            LoadingScene.post(new AdRunnable(adSession, 3));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Placeholder loaded: dispatch the pending command.
                CacheMapWriter cacheWriter2 = this.host.cacheWriter;
                if (cacheWriter2 != null) {
                    AdCommand adCommand = ((AdController) cacheWriter2).command;
                    // tryAcquire(true) gates the dispatch. When it returns false, the pending
                    // command is left undispatched and the task ends.
                    if (adCommand.lifecycle.tryAcquire(true)) {
                        adCommand.dispatcher.dispatch(adCommand);
                        return;
                    }
                    return;
                }
                return;
            default:
                this.host.removeAllViews();
                return;
        }
    }

    public ViewTask(GameContext gameContext, int i) {
        this.action = i;
        this.host = gameContext;
    }
}
