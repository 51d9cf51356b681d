/*
 * Continuation frame for HomeViewModel.prepareCurrentWeatherSummary. It keeps that method's saved
 * values in L$0 to L$2, its resume point in label, and the last resumed value in result. On resume
 * it calls back into that method with itself.
 */
package app.weather.home;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.android.weather.presentation.ui.HomeViewModel", f = "HomeViewModel.kt", l = { 621, 631 }, m = "prepareCurrentWeatherSummary")
public final class PrepareSummaryContinuation extends ContinuationImpl {
  public PrepareSummaryContinuation(HomeViewModel viewModel,
                        Continuation<? super PrepareSummaryContinuation> completion) {
    super((Continuation<Object>) completion);
    this.viewModel = viewModel;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit marks this frame as being resumed, so the suspending method keeps using
    // it instead of allocating a new one.
    label |= Integer.MIN_VALUE;
    // The two nulls stand in for the arguments because the method reads its saved state back from
    // this frame.
    return HomeViewModel.prepareCurrentWeatherSummary(viewModel, null, null, this);
  }
  public final HomeViewModel viewModel;

  public Object L$0;
  public Object L$1;
  public List L$2;
  public Object result;
  public int label;
}
