/*
 * Dialog dismiss callback that forwards the dismissed dialog, together with the stored target, to
 * a static handler chosen by kind.
 */
package app.dispatch2;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.NativeAdPresenter;

import yads.mh0;
import yads.uf0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind 0 expects an mh0 target, kind 1 a uf0, and any other kind a NativeAdPresenter. A
        // target of the wrong type fails with ClassCastException only when the dialog is
        // dismissed.
        switch (this.kind) {
            case 0:
                mh0.a((mh0) this.target, dialog);
                return;
            case 1:
                uf0.a((uf0) this.target, dialog);
                return;
            default:
                NativeAdPresenter.b((NativeAdPresenter) this.target, dialog);
                return;
        }
    }
}
