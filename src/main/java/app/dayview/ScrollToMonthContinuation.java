/*
 * Holds the state of a suspended scroll routine in the day view activity. When resumed, it calls
 * DayViewActivity.scrollToTodayPosition again with this same object.
 */
package app.dayview;

import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity", f = "DayViewActivity.kt", l = {
        204,
        207,
        219
}, m = "scrollToStartOfSelectedMonth")
public final class ScrollToMonthContinuation extends ContinuationImpl {
    public DayViewActivity activity;
    public LocalDate selectedDate;
    public Object result;
    public int label;
    public final DayViewActivity host;

    public ScrollToMonthContinuation(DayViewActivity dayViewActivity, Continuation<Object> continuation) {
        super(continuation);
        this.host = dayViewActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resume, so the routine can tell this object apart
        // from a fresh call; the lower bits keep its step.
        this.label |= Integer.MIN_VALUE;
        return DayViewActivity.scrollToTodayPosition(this.host, this);
    }
}
