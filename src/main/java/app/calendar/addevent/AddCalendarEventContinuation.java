package app.calendar.addevent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.welrovan.android.calendarhome.presentation.addevent.AddEditEventViewModel", f = "AddEditEventViewModel.kt", l = {140}, m = "addCalendarEvent")
public final class AddCalendarEventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AddEditEventViewModel owner;
    public final AddEditEventViewModel viewModel;

    public AddCalendarEventContinuation(AddEditEventViewModel viewModel, Continuation<? super AddCalendarEventContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells saveEvent this is a resumption, so it reuses this
        // continuation and its saved state rather than wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        // The null and 0 arguments are placeholders; on resumption the real values come from this
        // continuation.
        return AddEditEventViewModel.saveEvent(this.viewModel, null, null, null, null, null, 0, null, null, null, this);
    }
}
