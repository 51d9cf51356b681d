/*
 * Suspend lambda body that forwards one analytics event to SearchAnalyticsKt.logEvent when it
 * runs. The event is made of a name, three loose parameters and a list of key/value pairs. The
 * constructor stores the values as given, and create and invoke pass the same values into a new
 * instance.
 */
package app.weather.home;

import java.util.List;

import app.launcher.ui.SearchAnalyticsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.android.weather.presentation.ui.HomeViewModel$pushEvent$1", f = "HomeViewModel.kt", l = { }, m = "invokeSuspend")
public final class PushEventCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public PushEventCoroutine(String eventName, Object param1, Object param2, Object param3,
                     List<? extends Pair<String, ?>> params, Continuation<? super PushEventCoroutine> completion) {
    super(2, (Continuation<Object>) completion);
    this.eventName = eventName;
    this.param1 = param1;
    this.param2 = param2;
    this.param3 = param3;
    // The double cast only changes the element type to Pair<String, Object>. No element is checked
    // or copied, so this object and the caller share one list.
    this.params = (List<Pair<String, Object>>) (List) params;
  }

  @Override
  public Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    // The fifth argument is always null here, and the pairs list follows it.
    SearchAnalyticsKt.logEvent(eventName, param1, param2, param3, null,
            params);
    return Unit.INSTANCE;
  }

  @Override
  public Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new PushEventCoroutine(eventName, param1, param2, param3, params,
            (Continuation) completion);
  }

  @Override
  public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    return new PushEventCoroutine(eventName, param1, param2, param3, params, (Continuation) continuation)
            .invokeSuspend(Unit.INSTANCE);
  }
  public final String eventName;
  public final Object param1;
  public final Object param2;
  public final Object param3;
  public final List<Pair<String, Object>> params;
}
