/*
 * A coroutine block that reads the day view activity's paging adapter and returns the items it
 * currently holds, or null when there is no adapter. create copies the captured activity onto a
 * new continuation, and invoke runs that copy with Unit as its input.
 */
package app.dayview;

import androidx.paging.ItemSnapshotList;
import androidx.paging.PagingDataAdapter;

import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity$scrollToStartOfSelectedMonth$2$items$1", f = "DayViewActivity.kt", l = {}, m = "invokeSuspend")
public final class FetchItemsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayViewActivity activity;

    public FetchItemsAction(DayViewActivity dayViewActivity, Continuation<? super FetchItemsAction> continuation) {
        super(2, (Continuation) continuation);
        this.activity = dayViewActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchItemsAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchItemsAction) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        PagingDataAdapter pagingDataAdapter = this.activity.adapter;
        // snapshot takes the adapter's presented data at this moment; pages loaded later do not
        // change it.
        ItemSnapshotList itemSnapshotList = pagingDataAdapter != null ? pagingDataAdapter.snapshot() : null;
        // getItems leaves out leading and trailing placeholders, so index 0 here is the first
        // loaded item. With 5 placeholders before it, that item sits at adapter position 5.
        return itemSnapshotList != null ? itemSnapshotList.getItems() : null;
    }
}
