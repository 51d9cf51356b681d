/*
 * Captures a target and two arguments and, when run, makes one of three calls chosen by kind: 0
 * goes to QueryInterceptorDatabase.v, 1 hands an Intent to an IntentHandler and then reports
 * completion, and any other value goes to GaugeManager.a.
 */
package androidx.room;

import android.content.Intent;

import callback.ResultCallback;

import com.google.firebase.perf.session.gauges.GaugeManager;

import intents.IntentHandler;

import java.util.List;

import tasks.CompletionCallback;

// Runs one of several deferred calls; the kind selects which one.
public final class h implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Kind is the third parameter; the target and the arguments are stored unchecked and cast only
     * in run.
     */
    public h(Object target, Object firstArg, int kind, Object secondArg) {
        this.a = kind;
        this.b = target;
        this.c = firstArg;
        this.d = secondArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object secondArg = this.d;
        Object firstArg = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.v((QueryInterceptorDatabase) target, (String) firstArg, (List) secondArg);
                return;
            case 1:
                IntentHandler intentHandler = (IntentHandler) target;
                Intent intent = (Intent) firstArg;
                CompletionCallback completionCallback = (CompletionCallback) secondArg;
                int state = IntentHandler.state;
                try {
                    intentHandler.handleIntent(intent);
                    return;
                } finally {
                    completionCallback.setResult(null);
                }
            default:
                GaugeManager.a((GaugeManager) target, (String) firstArg, (ResultCallback) secondArg);
                return;
        }
    }
}
