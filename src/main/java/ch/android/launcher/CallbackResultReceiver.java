/*
 * Forwards every result this ResultReceiver gets, both the code and its Bundle, to the stored
 * ResultCallback; with a non-null handler, the call runs on that handler's thread.
 */
package ch.android.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import kotlin.Unit;

import listeners.ResultCallback;

import kotlin.jvm.functions.Function2;

public final class CallbackResultReceiver extends ResultReceiver {
    public final Function2<Integer, Bundle, Unit> callback;

    public CallbackResultReceiver(ResultCallback callback, Handler handler) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onReceiveResult(int i2, Bundle bundle) {
        this.callback.invoke(i2, bundle);
    }
}
