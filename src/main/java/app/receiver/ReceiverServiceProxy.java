package app.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder call; each call marshals its arguments into a Parcel and reads the
 * result from the reply.
 */
public final class ReceiverServiceProxy implements IReceiverService {
    public IBinder binder;

    public final int sendBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();  // Get a new Parcel object
        Parcel reply = Parcel.obtain();  // Get another Parcel object
        try {
            data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");  // Write the interface token to the first Parcel object
            // The 1 is a presence marker written ahead of the Bundle, the usual AIDL layout for a
            // non-null parcelable argument.
            data.writeInt(1);  // Write an integer value (1) to the first Parcel object
            bundle.writeToParcel(data, 0);  // Write the bundle to the first Parcel object
            binder.transact(1, data, reply, 0);  // Call the transact method on the IBinder object to execute a remote method
            // Must precede readInt: rethrows any exception the remote side wrote into the reply.
            reply.readException();  // Read the exception from the second Parcel object
            return reply.readInt();  // Read and return an integer value from the second Parcel object
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();  // Release any resources associated with the second Parcel object
            data.recycle();  // Release any resources associated with the first Parcel object
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
