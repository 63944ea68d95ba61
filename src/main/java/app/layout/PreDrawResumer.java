/*
 * Pre-draw listener that waits until a Size can be computed for the ViewSource, then unregisters
 * itself and resumes the pending continuation with that size, at most once.
 */
package app.layout;

import android.view.ViewTreeObserver;

import results.ResultHelper;

import kotlin.Result;

import suspension.PendingContinuation;

public final class PreDrawResumer implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTreeObserver observer;
    public final PendingContinuation continuation;
    public boolean resumed;
    public final ViewSource source;

    public PreDrawResumer(ViewSource source, ViewTreeObserver observer, PendingContinuation cont) {
        this.source = source;
        this.observer = observer;
        this.continuation = cont;
    }

    public boolean onPreDraw() {
        ViewSource source = this.source;
        Size size = io.sentry.config.a_2.n(source);
        // A null size means the view cannot be sized yet, so the listener stays registered and
        // tries again on the next pre-draw pass.
        if (size != null) {
            ViewTreeObserver observer = this.observer;
            // A ViewTreeObserver that is no longer alive cannot be used, so removal goes through
            // the view's current observer instead.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            } else {
                source.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // Guards against resuming twice if another pre-draw callback arrives before the
            // removal takes effect.
            if (!this.resumed) {
                this.resumed = true;
                Result.Companion companion = ResultHelper.companion;
                PendingContinuation continuation = this.continuation;
                continuation.resumeWith(size);
            }
        }
        // Returning true lets the current drawing pass go ahead.
        return true;
    }
}
