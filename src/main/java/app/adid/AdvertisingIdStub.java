/*
 * Abstract Binder subclass of the advertising-ID interface whose one constant, TRANSACTION_CODE,
 * is set to 0.
 */
package app.adid;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {
    public static final int TRANSACTION_CODE;

    static {
        TRANSACTION_CODE = 0;
    }
}
