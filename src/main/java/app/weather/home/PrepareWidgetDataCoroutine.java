/*
 * Suspend lambda body that maps one CurrentWeatherData into a UI model, using the view model's
 * current unit system. It then posts that model to mutableLocationData. create and invoke copy the
 * same data and view model into a fresh instance for each run.
 */
package app.weather.home;

import com.android.weather.domain.models.CurrentWeatherData;

import mapper.WeatherUiMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.android.weather.presentation.ui.HomeViewModel$prepareCurrentWeatherWidgetData$1", f = "HomeViewModel.kt", l = { }, m = "invokeSuspend")
public final class PrepareWidgetDataCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public PrepareWidgetDataCoroutine(CurrentWeatherData data, HomeViewModel viewModel,
                            Continuation<? super PrepareWidgetDataCoroutine> completion) {
    super(2, (Continuation<Object>) completion);
    this.data = data;
    this.viewModel = viewModel;
  }

  @Override
  public Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    // unitSystem is read when the body runs, not when the lambda is built. A unit change made
    // between the two is therefore reflected in the output.
    var weatherInfo = WeatherUiMapper.toUiModel(data, viewModel.unitSystem);
    // postValue hands the model over without requiring this body to run on the main thread.
    viewModel.mutableLocationData.postValue(weatherInfo);
    return Unit.INSTANCE;
  }

  @Override
  public Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new PrepareWidgetDataCoroutine(data, viewModel, (Continuation) completion);
  }

  @Override
  public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    return new PrepareWidgetDataCoroutine(data, viewModel, (Continuation) continuation)
            .invokeSuspend(Unit.INSTANCE);
  }
  public final CurrentWeatherData data;
  public final HomeViewModel viewModel;
}
