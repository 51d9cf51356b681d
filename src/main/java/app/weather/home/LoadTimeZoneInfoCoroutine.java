/*
 * Suspend lambda body that prepares and starts the timezone lookup for the view model's last known
 * location. It first sets the view model's unit system from that location's country code. It then
 * builds a WeatherQueryParam from the location's latitude, longitude and the pending forceRefresh
 * flag, and hands it to the timezone use case in the view model's scope. Finally it clears
 * forceRefresh. It reads and writes HomeViewModel fields directly, so lastLocation must be set
 * before this runs.
 */
package app.weather.home;

import androidx.lifecycle.ViewModelKt;

import com.android.weather.domain.models.WeatherQueryParam;

import units.ImperialCountries;
import app.weather.model.TempUnit;
import encoding.UseCaseLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.android.weather.presentation.ui.HomeViewModel$loadTimeZoneInfo$1", f = "HomeViewModel.kt", l = { }, m = "invokeSuspend")
public final class LoadTimeZoneInfoCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public LoadTimeZoneInfoCoroutine(HomeViewModel viewModel, Continuation<? super LoadTimeZoneInfoCoroutine> completion) {
    super(2, (Continuation<Object>) completion);
    this.viewModel = viewModel;
  }

  @Override
  public Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    // imperial units for the listed countries, metric everywhere else
    viewModel.unitSystem = (ImperialCountries.codes.contains(viewModel.lastLocation.getCountryCode())) ? TempUnit.UNIT_IMPERIAL : TempUnit.UNIT_METRIC;
    // forceRefresh is copied into the param here, before it is reset below. That way this request
    // still carries a pending refresh.
    var params = new WeatherQueryParam(viewModel.lastLocation.getLatitude(),
            viewModel.lastLocation.getLongitude(), viewModel.forceRefresh);
    // Both handlers get the same params object as the request, so they can see which coordinates
    // and refresh flag were queried.
    UseCaseLauncher.encodeInScope(viewModel.timezoneUseCase, ViewModelKt.getViewModelScope(viewModel), params,
            new TimezoneSuccessHandler(viewModel, params), new TimezoneFailureHandler(viewModel, params), 16);
    // Cleared once the param holding the old value exists. A later run therefore starts from false
    // unless something sets the flag again.
    viewModel.forceRefresh = false;
    return Unit.INSTANCE;
  }

  @Override
  public Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new LoadTimeZoneInfoCoroutine(viewModel, (Continuation) completion);
  }

  @Override
  public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    return new LoadTimeZoneInfoCoroutine(viewModel, (Continuation) continuation)
            .invokeSuspend(Unit.INSTANCE);
  }
  public final HomeViewModel viewModel;
}
