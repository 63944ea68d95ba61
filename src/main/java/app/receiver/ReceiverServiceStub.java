/*
 * Turns a binder into the receiver service interface: null stays null, a local object that already
 * implements the interface is returned as is, and any other binder is wrapped in a new proxy that
 * routes calls through it.
 */
package app.receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements IReceiverService {
    public static IReceiverService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof IReceiverService)) {
            ReceiverServiceProxy rsp = new ReceiverServiceProxy();
            rsp.binder = binder;
            return rsp;
        } else {
            return (IReceiverService) queryLocalInterface;
        }
    }
}
