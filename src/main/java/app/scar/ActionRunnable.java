/*
 * Packs one deferred action into a Runnable: kind picks the branch in run, and target, payload and
 * extra are cast to the types that branch expects, so callers must pass matching objects. Branches
 * start fullscreen ad loads, forward a service connection, schedule impression checks, report
 * session errors, route load failures to ad callbacks, deliver network responses, apply state
 * updates and tear down viewability tracking. For ad loads the instance itself is handed to the
 * load delegate along with a tag.
 */
package app.scar;

import adcallbacks.AdLoadCallback;
import adcallbacks.AdLoadCallbackAdapter;

import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;

import client.ServiceClient;

import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.ErrorType;

import app.callbacks.CallbackDispatcher;

import delivery.DeliveryCallback;

import errors.ErrorMapper;

import gmav1.FullscreenAd;

import app.adapter.TaggedDelegate;

import listeners.LoadListener;

import loading.AdController;

import omid.ImpressionChecker;
import omid.OmidSession;
import omid.OmidTask;

import state.StateStore;
import state.StateUpdate;

import status.LoadError;
import status.LoadState;

import app.task2.TaskRunner;

import utils.Logger;
import utils.Threads;

import viewability.ViewabilityTracker;

import volley.Request;
import volley.Response;

import app.dispatch4.DispatchWrapper;

public final class ActionRunnable implements Runnable {
    /**
     * Kinds 0 to 10 each have their own case; any other value falls to the viewability error
     * branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;
    public final Object extra;

    public ActionRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Network delivery form: kind is fixed at 8, with the request as payload, the response as
     * extra and the optional callback as target.
     */
    public ActionRunnable(Request request, Response response, DeliveryCallback callback) {
        this.kind = 8;
        this.payload = request;
        this.extra = response;
        this.target = callback;
    }

    @Override // java.lang.Runnable
    public final void run(){
        switch (this.kind) {
            // Kinds 0 and 1 load a gmav1 ad, tagging the delegate 17 or 18; ScarAdFactory uses 0
            // for interstitial and 1 for rewarded, and likewise 3 and 4 for gmav2.
            case 0:
                ((FullscreenAd) this.payload).load(new TaggedDelegate(this, 17));
                return;
            case 1:
                ((FullscreenAd) this.payload).load(new TaggedDelegate(this, 18));
                return;
            case 2:
                ((ServiceClient) this.target).onServiceConnected((ComponentName) this.payload, (IBinder) this.extra);
                return;
            case 3:
                ((gmav2.FullscreenAd) this.payload).load(new CallbackDispatcher(this, 2));
                return;
            case 4:
                ((gmav2.FullscreenAd) this.payload).load(new CallbackDispatcher(this, 3));
                return;
            case 5:
                // Runs one impression check on a background thread, then reposts the payload
                // runnable on the handler after 1000 ms.
                ImpressionChecker checker = (ImpressionChecker) this.target;
                Threads.execute(new OmidTask(checker, 1));
                ((Handler) this.extra).postDelayed((Runnable) this.payload, 1000L);
                return;
            case 6:
                OmidSession session = (OmidSession) this.target;
                // An error is reported only when the session has an AdSession; any Throwable from
                // reporting is logged rather than thrown.
                try {
                    AdSession adSession = session.adSession;
                    if (adSession != null) {
                        adSession.error((ErrorType) this.payload, (String) this.extra);
                        OmidSession.log("error");
                    }
                    return;
                } catch (Throwable throwable) {
                    Logger.error(throwable);
                    return;
                }
            case 7:
                AdController controller = (AdController) this.target;
                LoadListener loadListener = controller.loadListener;
                LoadError loadError = (LoadError) this.payload;
                // The listener is cast to OmidSession, so a listener of another type throws
                // ClassCastException here.
                if (loadListener != null) {
                    ((OmidSession) loadListener).onLoadFailed(loadError);
                }
                // Without a dispatch wrapper only the listener hears of the failure.
                DispatchWrapper dispatchWrapper = (DispatchWrapper) this.extra;
                if (dispatchWrapper != null) {
                    LoadState state = controller.state;
                    LoadState partialLoad = LoadState.PartialLoad;
                    AdLoadCallback adCallback = (AdLoadCallbackAdapter) dispatchWrapper.delegate;
                    // A partial load that was already shown and is not destroyed reports expiry
                    // rather than a load failure.
                    if (state == partialLoad && controller.shown.get() && !controller.destroyed.get()) {
                        new StringBuilder().append(controller.state).append(" load failed after display - ").append(loadError);
                        adCallback.onAdExpired();
                        return;
                    }
                    // Error code 6 also maps to expiry; every other code is converted by
                    // ErrorMapper and passed to onAdLoadFailed.
                    if (loadError.code == 6) {
                        adCallback.onAdExpired();
                        return;
                    } else {
                        adCallback.onAdLoadFailed(ErrorMapper.map(loadError));
                        return;
                    }
                }
                return;
            case 8:
                Request request = (Request) this.payload;
                // A cancelled request is finished without delivery, and the callback is not run.
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                    return;
                }
                Response response = (Response) this.extra;
                if (response.error == null) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
                // An intermediate response only adds a marker and leaves the request unfinished;
                // otherwise it finishes with "done". The callback runs after either path.
                if (response.intermediate) {
                    request.addMarker("intermediate-response");
                } else {
                    request.finish("done");
                }
                DeliveryCallback callback = (DeliveryCallback) this.target;
                if (callback != null) {
                    callback.run();
                    return;
                }
                return;
            case 9:
                ((StateStore) this.target).update((StateUpdate) this.payload);
                TaskRunner taskRunner = (TaskRunner) this.extra;
                if (taskRunner != null) {
                    taskRunner.run();
                    return;
                }
                return;
            case 10:
                ViewabilityTracker tracker = (ViewabilityTracker) this.target;
                try {
                    // Views are cleared and the session finished before the optional payload
                    // runnable is posted after the tracker's finish delay.
                    tracker.adView = null;
                    tracker.contentView = null;
                    AdSession adSession2 = tracker.adSession;
                    if (adSession2 != null) {
                        adSession2.finish();
                    }
                    tracker.log("destroy");
                    Runnable runnable = (Runnable) this.payload;
                    if (runnable != null) {
                        ((Handler) this.extra).postDelayed(runnable, tracker.getFinishDelay());
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    Logger.error(throwable);
                    return;
                }
            default:
                // Same reporting as kind 6, but against a ViewabilityTracker's AdSession.
                ViewabilityTracker errorTracker = (ViewabilityTracker) this.target;
                try {
                    AdSession adSession3 = errorTracker.adSession;
                    if (adSession3 != null) {
                        adSession3.error((ErrorType) this.payload, (String) this.extra);
                        errorTracker.log("error");
                    }
                    return;
                } catch (Throwable throwable) {
                    Logger.error(throwable);
                    return;
                }
        }
    }
}
