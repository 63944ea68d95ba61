/*
 * Acts as a BidMachine initialization callback for three different owners, chosen by the integer
 * kind given at construction. When initialization completes, kind 0 notifies a BidMachineAdapter,
 * kind 1 calls a() on the held object, and any other value hands the target to BMWFCustomAdapter
 * as a NetworkInitializationListener.
 */
package app.bidding.callbacks;

import com.ironsource.adapters.bidmachine.BidMachineAdapter;
import com.ironsource.adapters.custom.bmwf.BMWFCustomAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;

import io.bidmachine.InitializationCallback;

public final class InitCallback implements InitializationCallback {
    public final int kind;
    /**
     * Stored untyped so one class can serve every kind. It is cast in onInitialized, so kind and
     * target must match or a ClassCastException is thrown there.
     */
    public final Object target;

    public InitCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitialized() {
        switch (kind) {
            case 0:
                BidMachineAdapter.f((BidMachineAdapter) target);
                break;
            case 1:
                ((com.appodeal.ads.adapters.bidmachine.b_2) target).a();
                break;
            // Every kind other than 0 and 1 ends up here, negative values included.
            default:
                BMWFCustomAdapter.a((NetworkInitializationListener) target);
                break;
        }
    }
}
