/*
 * Carries one boolean into three callback roles. get() passes the flag to BidMachine.i, and
 * invoke() routes it by kind to a listener.
 */
package app.dispatch2;

import io.bidmachine.BidMachine;

import app.dispatch5.StartCallback;
import app.lazy2.ValueSupplier;
import app.playback.PlaybackListener;

import yads.oc2;
import yads.sm0;
import yads.xd1;

public final class BooleanConsumer implements xd1, ValueSupplier, StartCallback {
    public final int kind;
    public final boolean flag;

    public BooleanConsumer(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object get() {
        return BidMachine.i(this.flag);
    }

    @Override
    public void invoke(Object object) {
        // Kind 0 hands the flag and the argument to sm0.a, and kind 2 reports a shuffle-mode
        // change. Every other kind, including the kind 3 that BooleanRunnable builds, reports a
        // skip-silence change.
        switch (this.kind) {
            case 0:
                sm0.a(this.flag, (oc2) object);
                return;
            case 2:
                ((PlaybackListener) object).onShuffleModeEnabledChanged(this.flag);
                return;
            default:
                ((PlaybackListener) object).onSkipSilenceEnabledChanged(this.flag);
                return;
        }
    }
}
