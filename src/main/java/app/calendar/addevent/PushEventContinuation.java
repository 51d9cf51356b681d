/*
 * Coroutine body that sends one analytics event. It captures an event name, an event id, a
 * calendar id, an account id and a list of extra name/value pairs, and when run passes them all to
 * SearchAnalyticsKt.logEvent. create() copies the five captured values into a new instance and
 * invoke() runs that copy with Unit, so every execution logs the same data. The body never
 * suspends.
 */
package app.calendar.addevent;

import app.launcher.ui.SearchAnalyticsKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

@DebugMetadata(c = "com.welrovan.android.calendarhome.presentation.addevent.AddEditEventViewModel$pushEvent$1", f = "AddEditEventViewModel.kt", l = {}, m = "invokeSuspend")
public final class PushEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object eventId;
    public final String eventName;
    public final Object calendarId;
    public final List<Pair<String, Object>> fields;
    public final Object accountId;

    // The pair list is stored through an unchecked cast rather than copied, so this instance holds
    // the caller's own list.
    public PushEventContinuation(String eventName, Object eventId, Object calendarId, Object accountId, List<? extends Pair<String, ? extends Object>> list, Continuation<? super PushEventContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.eventName = eventName;
        this.eventId = eventId;
        this.calendarId = calendarId;
        this.accountId = accountId;
        this.fields = (List<Pair<String, Object>>) (List) list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PushEventContinuation(this.eventName, this.eventId, this.calendarId, this.accountId, this.fields, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PushEventContinuation) (Object) this.create(((CoroutineScope) scope), ((Continuation<Unit>) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The fifth argument is always null here. If the coroutine was resumed with a failure,
        // throwOnFailure rethrows it first and nothing is logged.
        SearchAnalyticsKt.logEvent(this.eventName, this.eventId, this.calendarId, this.accountId, null, this.fields);
        return Unit.INSTANCE;
    }
}
