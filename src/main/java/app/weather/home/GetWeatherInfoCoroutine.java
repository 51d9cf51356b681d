/*
 * Suspend lambda body that starts four requests for the same WeatherQueryParam: current weather,
 * daily forecast, hourly forecast and air pollution. Each request goes to
 * UseCaseLauncher.encodeInScope together with the view model's scope and its own pair of success
 * and failure handler objects, and every handler is given the view model. The body returns Unit
 * right after the four calls, so results reach the view model through those handlers. create and
 * invoke both build a fresh instance carrying the same view model and param, which lets the
 * coroutine machinery run the body with a new continuation.
 */
package app.weather.home;

import androidx.lifecycle.ViewModelKt;

import com.android.weather.domain.models.WeatherQueryParam;

import encoding.UseCaseLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.android.weather.presentation.ui.HomeViewModel$getWeatherInfo$1", f = "HomeViewModel.kt", l = { }, m = "invokeSuspend")
public final class GetWeatherInfoCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public GetWeatherInfoCoroutine(HomeViewModel viewModel, WeatherQueryParam param,
                          Continuation<? super GetWeatherInfoCoroutine> completion) {
    super(2, (Continuation<Object>) completion);
    this.viewModel = viewModel;
    this.param = param;
  }

  @Override
  public Object invokeSuspend(Object result) {
    // Rethrows when the resumed value holds a failure, before any request is started.
    kotlin.ResultKt.throwOnFailure(result);
    // The four calls do not depend on each other's results; each is handed viewModelScope, the
    // scope tied to this view model's lifetime.
    UseCaseLauncher.encodeInScope(viewModel.currentForecastUseCase,
            ViewModelKt.getViewModelScope(viewModel), param,
            new CurrentWeatherSuccessHandler(viewModel), new CurrentWeatherFailureHandler(viewModel), 16);
    UseCaseLauncher.encodeInScope(viewModel.dailyForecastUseCase,
            ViewModelKt.getViewModelScope(viewModel), param,
            new DailyWeatherSuccessHandler(viewModel), new DailyForecastFailureHandler(viewModel), 16);
    UseCaseLauncher.encodeInScope(viewModel.hourlyForecastUseCase,
            ViewModelKt.getViewModelScope(viewModel), param,
            new HourlyWeatherSuccessHandler(viewModel), new HourlyForecastFailureHandler(viewModel), 16);
    UseCaseLauncher.encodeInScope(viewModel.airPollutionUseCase,
            ViewModelKt.getViewModelScope(viewModel), param,
            new AirPollutionHandler(viewModel), new AirPollutionFailureHandler(viewModel), 16);
    return Unit.INSTANCE;
  }

  @Override
  public Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new GetWeatherInfoCoroutine(viewModel, param, (Continuation) completion);
  }

  @Override
  public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    // Skips create and runs the body of a new instance directly, with Unit as the resumed value.
    return new GetWeatherInfoCoroutine(viewModel, param, (Continuation) continuation)
            .invokeSuspend(Unit.INSTANCE);
  }
  // Both fields are fixed at construction and copied into every instance made by create or invoke.
  public final HomeViewModel viewModel;
  public final WeatherQueryParam param;
}
