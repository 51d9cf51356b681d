/*
 * Calls a remote advertising-ID service over Binder. Each method writes the service's interface
 * token into a fresh request Parcel, sends it with its own transaction code through the inherited
 * transact helper, and reads one value from the reply. The helper recycles the request and each
 * method recycles the reply after reading, so neither Parcel may be used afterwards.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends AdvertisingIdProxyBase implements AdvertisingIdService {
    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Code 1; the reply carries one string, which comes back as null if the service wrote a
        // null string.
        Parcel transact = transact(1, obtain);
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel transact = transact(6, obtain);
        // touches ParcelCodec so that its class is initialised
        int initMarker = ParcelCodec.INIT_MARKER;
        // Any non-zero int reads as true: 0 gives false, while 1 or 2 both give true.
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }

    @Override
    public final boolean setLimitAdTrackingEnabled() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // touches ParcelCodec so that its class is initialised
        int initMarker = ParcelCodec.INIT_MARKER;
        // The argument is always 1 here, and the reply under code 2 is read by the same non-zero
        // rule.
        obtain.writeInt(1);
        Parcel transact = transact(2, obtain);
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }
}
