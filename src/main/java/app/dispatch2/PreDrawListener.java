/*
 * Pre-draw listener that returns ar0.a() directly. A false result makes the view tree cancel the
 * current drawing pass.
 */
package app.dispatch2;

import android.view.ViewTreeObserver;

import yads.ar0;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        return ar0.a();
    }
}
