/*
 * Runs the body of the view model's edit-event coroutine. It takes a snapshot of the current form
 * values from AddEditEventViewModel on the calling coroutine, then launches
 * SaveEditedEventContinuation in the view model's scope on the default dispatcher to do the save.
 * create() and invoke() follow the SuspendLambda contract: they build a fresh copy bound to the
 * same view model and run it with Unit. The body never suspends and returns Unit right after the
 * launch, without waiting for the save.
 */
package app.calendar.addevent;

import androidx.lifecycle.ViewModelKt;

import app.datetime.DateTimeUtilsKtKt;
import app.events2.EventRepeatType;
import calendar2.CalendarEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.time.LocalDateTime;
import java.time.LocalTime;

@DebugMetadata(c = "com.welrovan.android.calendarhome.presentation.addevent.AddEditEventViewModel$editEvent$1", f = "AddEditEventViewModel.kt", l = {}, m = "invokeSuspend")
public final class EditEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AddEditEventViewModel viewModel;

    public EditEventContinuation(AddEditEventViewModel viewModel, Continuation<? super EditEventContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EditEventContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EditEventContinuation) (Object) this.create(((CoroutineScope) scope), ((Continuation<Unit>) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this coroutine was resumed with a failure result, before any form value is
        // read.
        ResultKt.throwOnFailure(obj);
        AddEditEventViewModel model = this.viewModel;
        LocalDateTime dateTime = DateTimeUtilsKtKt.toLocalDateTime(model.getStartTimeMillis());
        CalendarEvent originalEvent = model.getOriginalEvent();
        // When no original event is set, the id falls back to 0; editing an event whose id is 42
        // passes 42.
        int eventId = originalEvent != null ? originalEvent.getEventId() : 0;
        String title = model.getTitleField().get();
        // Null field text becomes an empty string, so the save step never receives a null title or
        // description.
        String titleText = title == null ? "" : title;
        String description = model.getDescriptionField().get();
        String descriptionText = description == null ? "" : description;
        LocalTime startTime = model.getSelectedStartTime();
        LocalTime endTime = model.getSelectedEndTime();
        int reminderMinutes = model.getReminderMinutes();
        EventRepeatType repeatOption = model.getRepeatOption();
        // Every value is read before the launch, so the background save works on the form as it
        // stood at this call, even if fields change afterwards. The same start LocalDateTime is
        // passed in three argument positions.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new SaveEditedEventContinuation(eventId, titleText, descriptionText, startTime, endTime, model, dateTime, reminderMinutes, repeatOption, dateTime, dateTime, null));
        return Unit.INSTANCE;
    }
}
