/*
 * Adapts a ResultReceiver to a Kotlin callback by passing each delivered result code to the stored
 * ResultAction, on the given handler's thread, and dropping the Bundle.
 */
package ch.android.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import ch.android.launcher.smartspace.ResultAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ActionResultReceiver extends ResultReceiver {
    public final Function1<Integer, Unit> callback;

    public ActionResultReceiver(Handler handler, ResultAction callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        this.callback.invoke(i);
    }
}
