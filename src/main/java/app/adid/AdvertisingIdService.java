/*
 * Declares the three advertising-ID calls, each able to throw RemoteException because it crosses a
 * Binder boundary.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    public abstract String getId() throws RemoteException;

    public abstract boolean isLimitAdTrackingEnabled() throws RemoteException;

    public abstract boolean setLimitAdTrackingEnabled() throws RemoteException;
}
