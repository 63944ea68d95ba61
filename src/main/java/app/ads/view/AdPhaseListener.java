/*
 * Takes phase and placeholder events from an ad controller and turns them into work on the host
 * GameContext. Most handlers log with the host's tag and then give a ViewTask to the Scheduler.
 * Action 1 is scheduled when a placeholder loads, and action 0 when it is closed or dismissed.
 * After a load, the AdsState gets a new listener bound to the same host, so its later events come
 * back here.
 */
package app.ads.view;

import callbacks.Disposer;
import callbacks.LoadingScene;
import callbacks.StartTask;
import app.ads.command.AdsState;
import app.ads.command.ControllerCallback;
import command.ControllerEvents;
import ad.model.AdError2;
import model.CallbackHolder;
import model.PhaseEvent;
import scheduling.Scheduler;
import app.stage.AdaptiveRenderingUtils;

public final class AdPhaseListener implements ControllerCallback, ControllerEvents {
    /**
     * Game context whose tag, start callback and cached controller these handlers work on.
     */
    public final GameContext host;

    @Override // command.ControllerEvents
    public final void onPhaseFinished() {
        // The callback is read once, so the posted task and both release calls refer to the same
        // object.
        StartCallback startCallback = this.host.startCallback;
        LoadingScene.post(new StartTask(startCallback, 1));
        Disposer.release(startCallback.primary);
        Disposer.release(startCallback.secondary);
    }

    @Override // command.ControllerEvents
    public final void onPhaseShown() {
    }

    @Override // command.ControllerEvents
    public final void onPhaseSkipped() {
        this.host.startCallback.start();
    }

    @Override // command.ControllerEvents
    public final void onPhaseEvent(PhaseEvent phaseEvent) {
    }

    @Override // command.ControllerEvents
    public final void onBrokenCreative(CallbackHolder callbackHolder) {
        GameContext gameContext = this.host;
        AdaptiveRenderingUtils.logAdaptive(gameContext.tag, false, "notifyBrokenCreativeEvent");
        Scheduler.schedule(new androidx.media3.exoplayer.video.spherical.c(9, gameContext, callbackHolder));
    }

    @Override // command.ControllerEvents
    public final void onPlaceholderClosed() {
        GameContext gameContext = this.host;
        AdaptiveRenderingUtils.logAdaptive(gameContext.tag, false, "notifyPlaceholderClosed");
        Scheduler.schedule(new ViewTask(gameContext, 0));
    }

    @Override // command.ControllerEvents
    public final void onPlaceholderDismissed() {
        GameContext gameContext = this.host;
        // Logs the same message as onPlaceholderClosed and schedules the same action 0, so closing
        // and dismissing are handled the same way.
        AdaptiveRenderingUtils.logAdaptive(gameContext.tag, false, "notifyPlaceholderClosed");
        Scheduler.schedule(new ViewTask(gameContext, 0));
    }

    @Override // app.ads.command.ControllerCallback
    public final void onFailed(AdsState adsState, AdError2 adError2) {
        AdaptiveRenderingUtils.logAdaptive(this.host.tag, true, "onAdPhaseFailToLoad (%s) - %s", adsState, adError2);
        // The failed state is released and nothing is scheduled, so a failed load never reaches a
        // ViewTask.
        adsState.release();
    }

    @Override // app.ads.command.ControllerCallback
    public final void onPhaseReady() {
    }

    @Override // app.ads.command.ControllerCallback
    public final void onPhaseStopped() {
    }

    @Override // app.ads.command.ControllerCallback
    public final void onReady(AdsState adsState) {
        GameContext gameContext = this.host;
        AdaptiveRenderingUtils.logAdaptive(gameContext.tag, false, "onAdPhaseLoaded (%s)", adsState);
        // Attaching the state and setting its listener both finish before action 1 is scheduled,
        // so the state is wired to the host before the pending command can be dispatched.
        adsState.attach(gameContext);
        adsState.phaseListener = new AdPhaseListener(gameContext);
        AdaptiveRenderingUtils.logAdaptive(gameContext.tag, false, "notifyPlaceholderLoaded");
        Scheduler.schedule(new ViewTask(gameContext, 1));
    }

    public AdPhaseListener(GameContext gameContext) {
        this.host = gameContext;
    }
}
