/*
 * Listener for a start result: success calls the controller's startCallback if one is set, and
 * failure is only logged.
 */
package app.ads.command;

import app.stage.AdaptiveRenderingUtils;
import app.callbacks2.ResultListener;

public final class ResultCallback implements ResultListener {
    public final AdsState controller;

    public ResultCallback(AdsState adsState) {
        this.controller = adsState;
    }

    @Override
    public void onSuccess(Object obj) {
        // Read once into a local, so the null check and the call use the same reference even if
        // the field changes meanwhile.
        StartCallback startCallback = this.controller.startCallback;
        if (startCallback != null) {
            startCallback.onStarted();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        AdaptiveRenderingUtils.logThrowable(th);
    }
}
