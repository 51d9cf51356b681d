/*
 * A coroutine block that scrolls the day view activity's day list to a captured position. create
 * copies the activity and position onto a new continuation, and invoke runs that copy with Unit as
 * input. The block never suspends.
 */
package app.dayview;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity;

import app.databinding2.CalendarFragmentBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity$scrollToStartOfSelectedMonth$2$1", f = "DayViewActivity.kt", l = {}, m = "invokeSuspend")
public final class ScrollToPositionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayViewActivity activity;
    // A null position throws NullPointerException when unboxed in invokeSuspend.
    public final Integer position;

    public ScrollToPositionAction(DayViewActivity dayViewActivity, Integer num, Continuation<? super ScrollToPositionAction> continuation) {
        super(2, (Continuation) continuation);
        this.activity = dayViewActivity;
        this.position = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollToPositionAction(this.activity, this.position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollToPositionAction) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result on resume is rethrown before the view is touched.
        ResultKt.throwOnFailure(obj);
        RecyclerView recyclerView = ((CalendarFragmentBinding) this.activity.getBinding()).daysList;
        // scrollToPosition jumps without animation and leaves placement to the list's layout
        // manager; for example, 30 brings item 30 into view. As a view call, it must run on the
        // main thread.
        recyclerView.scrollToPosition(position.intValue());
        return Unit.INSTANCE;
    }
}
