/*
 * Holds the add/edit event screen's form state and runs its saves, reminder math and analytics.
 * Screen listeners write fields such as reminderMinutes, selectedStartTime and repeatOption, then
 * push a rebuilt CalendarDetailPageUiModel into detailState. submit reads isRepeatEvent to choose
 * between the repeat-edit path and the add path. The add path ends in saveEvent, which turns the
 * form values into a new CalendarEvent, stores it through the add use case and passes the result
 * to ApiResult.handleResult. Analytics calls return at once, because the work is launched on
 * Dispatchers.Default in viewModelScope and stops when the view model is cleared.
 */
package app.calendar.addevent

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads2.BannerAdSpec
import app.calendar.usecase.addCalendarEventCoroutine
import app.calendar.usecase.DefaultUseCaseDependencies
import app.calendar.usecase.DeleteCalendarEventUseCase
import app.calendar.usecase.DeleteThisAndUpcomingUseCase
import app.calendar.usecase.DeleteThisAppointmentUseCase
import app.calendar.usecase.DeleteThisAndUpcomingAppointmentsUseCase
import app.calendar.usecase.GetCalendarEventByIdUseCase
import app.calendar.usecase.ScheduleNextEventUseCase
import app.calendar.usecase.UpdateEventUseCase
import app.calendar.usecase.UseCaseDependencies
import app.datastore.getInt
import app.datastore.getRepository
import app.events2.EventRepeatType
import app.result.ApiResult
import calendar.model.CalendarDetailPageUiModel
import calendar2.CalendarEvent
import com.android.launcher3.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import options.DeleteOption
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Use cases come in through the constructor, and the save paths run each one through withContext
 * on the dispatcher that use case exposes.
 */
class AddEditEventViewModel(
    val context: Application,
    val addCalendarEventUseCase: UseCaseDependencies,
    val deleteCalendarEventUseCase: DeleteCalendarEventUseCase,
    val updateEventUseCase: UpdateEventUseCase,
    val getCalendarEventByIdUseCase: GetCalendarEventByIdUseCase,
    val deleteThisAppointmentUseCase: DeleteThisAppointmentUseCase,
    val deleteThisAndUpcomingAppointmentsUseCase: DeleteThisAndUpcomingAppointmentsUseCase,
    val scheduleNextEventUseCase: ScheduleNextEventUseCase,
    val updateThisAppointmentUseCase: DeleteThisAndUpcomingUseCase,
    val updateThisAndUpcomingRepeatEventUseCase: DefaultUseCaseDependencies
) : AndroidViewModel(context) {

    /**
     * DeleteClickListener reads this event's repeatType to choose the delete dialog. The ThisOnly
     * and ThisAndUpcoming update paths report no save when it is null.
     */
    var originalEvent: CalendarEvent? = null // Store original event data
    var uiState: CalendarDetailPageUiModel? = null
    var dirty = false

    val saveInProgress: MutableStateFlow<Boolean> =
        MutableStateFlow(
            false
        )
    /**
     * UpdateRepeatAppointmentCoroutine sets this to true after a successful save. As a StateFlow
     * it drops equal values, so a second true reaches no collector.
     */
    val finishRequested: MutableStateFlow<Boolean> =
        MutableStateFlow(
            false
        ) // Signal to finish activity

    val deleteInProgress: MutableStateFlow<Boolean> =
        MutableStateFlow(
            false
        )


    /**
     * Both millis values start at construction time. startTimeMillis gives the date label in
     * detailState and the start the update paths pass for the edited occurrence, and endTimeMillis
     * gives its end.
     */
    var startTimeMillis: Long = Calendar.getInstance().timeInMillis
    var endTimeMillis: Long = Calendar.getInstance().timeInMillis

    var selectedStartTime = LocalTime.now()
    /**
     * LocalTime wraps past midnight, so a view model created at 23:45 starts with an end time of
     * 00:15, earlier than the start time.
     */
    var selectedEndTime = LocalTime.now().plusMinutes(30)
    var reminderMinutes: Int = 15 // Default 15 minutes before
    val titleField = ObservableField<String>()
    val descriptionField = ObservableField<String>()

    val detailState: MutableStateFlow<CalendarDetailPageUiModel> = MutableStateFlow(
        CalendarDetailPageUiModel()
    )
    /**
     * The flow has no replay or buffer, so an emit with no active collector is dropped rather than
     * kept for a later one.
     */
    val eventChannel = MutableSharedFlow<Any>()

    val isRepeatEvent: AtomicBoolean = AtomicBoolean(false)
    val resultLiveData = MutableLiveData<BannerAdSpec>()

    /**
     * This is the same value that, when set on originalEvent, makes DeleteClickListener show the
     * single-event confirmation.
     */
    var repeatOption: EventRepeatType = EventRepeatType.EventDetailsStatus // Default value
    val isDeletedLiveData = MutableLiveData<Boolean?>(null)


    /**
     * Both branches run on Dispatchers.Default and return at once. The repeat branch starts
     * EditEventContinuation with a null second argument, and the other branch calls
     * addEventCoroutine with this view model.
     */
    fun submit() {
        if (isRepeatEvent.get()) {
            viewModelScope.launch(Dispatchers.Default, block = EditEventContinuation(this, null) as suspend CoroutineScope.() -> Unit)
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                addEventCoroutine(this@AddEditEventViewModel)
            }
        }
    }

    /** The screens' form of the companion's trackEvent; the params map goes as its pairs. */
    fun trackEvent(
        eventName: String,
        reqBodyMap: String? = null,
        params: Map<String, Any>? = null,
        cacheable: Map<String, Any>? = null,
        extraInfo: Map<String, Any>? = null
    ) = Companion.trackEvent(this, eventName, reqBodyMap, (params ?: cacheable ?: extraInfo)?.toList())

    /**
     * Ids here are 0, 1 and 2 in label order. The list DeleteClickListener builds for the same
     * three labels uses 1, 2 and 3.
     */
    fun buildRepeatOptions(): ArrayList<DeleteOption> {
        val app = context
        return arrayListOf(
            DeleteOption(
                app.getString(R.string.str_this_appointment),
                0
            ),
            DeleteOption(
                app.getString(R.string.str_this_and_upcoming_appointment),
                1
            ),
            DeleteOption(
                app.getString(R.string.str_all_appointment),
                2
            )
        )
    }

    companion object {
        @JvmStatic
        suspend fun saveEvent(
            viewModel: AddEditEventViewModel,
            eventTitle: String,
            eventDescription: String,
            startDateTime: LocalDateTime,
            eventStartTimeTime: LocalTime,
            eventEndTime: LocalTime,
            reminderMinutes: Int,
            eventRepeatOption: EventRepeatType,
            eventCreationDate: LocalDateTime,
            calendarEventTerminationDate: LocalDateTime
        ) {

            val localEventReminderDate = computeReminderTime(
                startDateTime,
                eventStartTimeTime,
                reminderMinutes
            )
            val newEventTerminationDate =
                calendarEventTerminationDate.plusYears(2000L)
            val newEvent = CalendarEvent(
                eventId = 0,
                eventName = eventTitle,
                description = eventDescription,
                startTime = eventStartTimeTime,
                endTime = eventEndTime,
                reminderTime = localEventReminderDate,
                eventCreationDate = eventCreationDate,
                repeatType = eventRepeatOption,
                eventTerminationDate = newEventTerminationDate
            )
            newEvent.toString()
            val addEventModelApiResult =
                withContext(
                    viewModel.addCalendarEventUseCase.dispatcher
                ) { addCalendarEventCoroutine(newEvent, viewModel.addCalendarEventUseCase) }
            // The count of events the user added, which the calendar page's rating triggers read.
            if (addEventModelApiResult is ApiResult.SuccessResult) getRepository().putInt("calendarEventInsertedCount", getInt("calendarEventInsertedCount", 0) + 1)
            // Every result, success or not, goes to handleResult with two callbacks bound to this
            // view model, and the insert counter has already been raised on success.
            ApiResult.handleResult(
                addEventModelApiResult,
                AllDayToggleLambda(viewModel),
                ErrorDismissLambda(viewModel),
            )
        }

        /**
         * This returns before the reload runs. viewModelScope cancels the reload if the view model
         * is cleared, and that scope's default dispatcher is the main thread.
         */
        fun reloadEvent(addEditEventViewModel: AddEditEventViewModel) {
            addEditEventViewModel.viewModelScope.launch {
                ReloadEventCoroutine(addEditEventViewModel).invoke()
            }
        }


        /**
         * The time part of startDateTime is ignored. For example, a start of 09:00 with 15 minutes
         * gives 08:45 on that date, and a start of 00:10 with 15 minutes gives 23:55 on the day
         * before.
         */
        fun computeReminderTime(
            startDateTime: LocalDateTime,
            startTime: LocalTime,
            reminderMinutes: Int
        ): LocalDateTime {
            val newReminderValue =
                startDateTime.toLocalDate().atTime(startTime).minusMinutes(reminderMinutes.toLong())
            return newReminderValue
        }


        /**
         * params is cast to a list of String-to-Any pairs without a check and goes in the fifth
         * slot of PushEventContinuation, with null in the other optional slots.
         */
        fun trackEvent(
            viewModel: AddEditEventViewModel,
            eventName: String,
            reqBodyMap: String? = null,
            params: List<*>? = null
        ) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = PushEventContinuation(
                    eventName,
                    reqBodyMap,
                    null,
                    null,
                    params as List<Pair<String, Any>>?,
                    null
                ) as suspend CoroutineScope.() -> Unit)
        }

    }
}
