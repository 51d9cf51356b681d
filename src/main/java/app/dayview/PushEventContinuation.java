/*
 * A coroutine block that sends one analytics event. It keeps an event name, three values and a
 * list of name-value pairs, and when run passes them to SearchAnalyticsKt.logEvent with null in
 * the fifth position. create rebuilds the block on a new continuation from the same captured
 * values, and invoke runs it with Unit.
 */
package app.dayview;

import java.util.List;

import app.launcher.ui.SearchAnalyticsKt;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.welrovan.android.calendarhome.presentation.day_view.DayViewViewModel$pushEvent$1", f = "DayViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class PushEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object firstArg;
    public final Object secondArg;
    public final String eventName;
    public final Object thirdArg;
    public final List<Pair<String, Object>> params;

    // The name comes first here, ahead of the three values, and create passes everything back in
    // this same order.
    public PushEventContinuation(String str, Object obj, Object obj2, Object obj3, List<? extends Pair<String, ? extends Object>> list,
            Continuation<? super PushEventContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.eventName = str;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        // An unchecked cast: the list is the same object the caller gave, viewed with Object
        // values.
        this.params = (List<Pair<String, Object>>) (List) list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PushEventContinuation(eventName, firstArg, secondArg, thirdArg, params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PushEventContinuation) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result given on resume is rethrown before anything is logged.
        ResultKt.throwOnFailure(obj);
        SearchAnalyticsKt.logEvent(this.eventName, this.firstArg, this.secondArg, this.thirdArg, null, this.params);
        // The block never suspends, so it finishes in one pass.
        return Unit.INSTANCE;
    }
}
