/*
 * Runs one of two setup jobs chosen by kind: kind 0 requests App Set id info and passes a
 * successful result to a ServiceHolder wrapping the AppSetCallback owner, and any other kind
 * collects install info for the InstallInfoProvider owner. The owner must have the type that its
 * kind expects, or the cast throws.
 */
package io.bidmachine;

import android.content.Context;

import com.google.android.gms.appset.AppSet;

import handlers.ServiceHolder;
import tasks.SafeRunnable;

public final class AsyncSetupTask implements SafeRunnable {

    public final int kind;
    public final Object owner;
    public final Context context;

    public AsyncSetupTask(int i, Context context, Object owner) {
        this.kind = i;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onRun() {
        switch (this.kind) {
            case 0:
                AppSetCallback appSetCallback = (AppSetCallback) this.owner;
                // getClass() throws NullPointerException on a null owner before any request is
                // made.
                appSetCallback.getClass();
                AppSet.getClient(this.context)
                        .getAppSetIdInfo()
                        .addOnSuccessListener(new ServiceHolder(appSetCallback, 9));
                return;
            default:
                InstallInfoProvider.collectInstallInfo((InstallInfoProvider) this.owner, this.context);
                return;
        }
    }
}
