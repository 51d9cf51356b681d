/*
 * Hosts the form for creating a new calendar event or viewing and editing an existing one, chosen
 * by the "event_id" extra that ActivityLauncher.start puts on the intent. onCreate builds the view
 * model, wires the view listeners and observers, then either starts loading the stored event or
 * fills in default start and end times and saves them as the baseline UI state. The back callback
 * rebuilds a CalendarDetailPageUiModel from the current view model fields and compares it with
 * that baseline to decide between closing and showing a discard sheet. The companion validators
 * read the view model times and set or clear errors on the binding's layouts, and the notification
 * helpers check whether notifications are enabled and re-check on resume.
 */
package com.welrovan.android.calendarhome.presentation.addevent

import android.app.ActivityOptions
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.calendar.addevent.AddEditEventViewModel
import app.calendar.addevent.AdBannerVisibilityHandler
import app.calendar.addevent.BackClickListener
import app.calendar.addevent.ChangeDateClickListener
import app.calendar.addevent.collectValuesFromFlow
import app.calendar.addevent.DeleteClickListener
import app.calendar.addevent.DescriptionFocusListener
import app.calendar.addevent.EndTimeClickListener
import app.calendar.addevent.ErrorClearingWatcher
import app.calendar.addevent.KeyboardPaddingListener
import app.calendar.addevent.LoadEventByIdCoroutine
import app.calendar.addevent.NotificationPermissionDeniedTracker
import app.calendar.addevent.NotificationPermissionResultListener
import app.calendar.addevent.NotificationSettingsOpener
import app.calendar.addevent.PermissionResultHandler
import app.calendar.addevent.ReminderClickListener
import app.calendar.addevent.RepeatClickHandler
import app.calendar.addevent.StartTimeClickListener
import app.calendar.addevent.TitleFocusListener
import app.calendar.addevent.UpdateOptionsPromptHandler
import app.ads2.EventCreationBannerSpec
import app.base.BaseActivity2
import com.android.launcher3.R
import app.databinding2.EventFormBinding
import app.datetime.formatDateShort
import app.datetime.formatTimeWithPattern
import app.datetime.toLocalDateTime
import app.injection.AdSdkProvider
import app.injection.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import calendar.model.CalendarDetailPageUiModel
import permission.NotificationPermissionDialog
import remoteconfig.RemoteConfigStore
import app.events2.EventRepeatType
import app.calendar.home.StatusBarHelper
import app.launcher.ui.PermissionRequester
import app.launcher.ui.setDebouncedClickListener
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar

class AddEditCalendarEventActivity : BaseActivity2<EventFormBinding>() {


    /**
     * Launches this screen with a custom enter/exit animation; the only way to open it shown here.
     */
    object ActivityLauncher {
        fun start(
            activity: AppCompatActivity,
            eventId: Int,
            eventDate: Long?,
        ) {
            val options = ActivityOptions.makeCustomAnimation(
                /* context = */ activity,
                /* enterResId = */ R.anim.actiivty_enter,
                /* exitResId = */ R.anim.activity_exit
            )
            val intent = Intent(
                activity,
                AddEditCalendarEventActivity::class.java,
            )
            // event_id is always sent; onCreate treats only values above 0 as an existing event,
            // so 0 (DEFAULT_ID) or the -1 read default both open the create form.
            intent.putExtra("event_id", eventId)
            // The date is added only when given, because onCreate overrides startTimeMillis only
            // if the extra is present.
            eventDate?.let { intent.putExtra("event_date", it) }
            activity.startActivity(intent, options.toBundle())
        }
    }

    override val dataBinding: EventFormBinding
        get() = EventFormBinding.inflate(layoutInflater)


    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: AddEditEventViewModel


    /**
     * The close animation is applied after super.finish(); API 34 and later use
     * overrideActivityTransition, while older versions fall back to the deprecated
     * overridePendingTransition with the same two animations.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.activity_left_to_right,
                R.anim.activity_right_to_left
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                R.anim.activity_left_to_right,
                R.anim.activity_right_to_left
            )
        }
    }

    /**
     * Nullable so onDestroy can drop it; registered with the dispatcher in onCreate only while
     * non-null.
     */
    private var backPressedCallback: OnBackPressedCallback? = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Built with the same formatting as the baseline model in onCreate ("hh:mm a"
            // uppercased, same reminder and repeat strings), so an untouched form compares equal
            // and closes without a prompt.
            val currentModel = CalendarDetailPageUiModel(
                eventName = viewModel.titleField.get() ?: "",
                eventDescription = viewModel.descriptionField.get() ?: "",
                date = viewModel.startTimeMillis.formatDateShort(),
                startTime = viewModel.selectedStartTime.formatTimeWithPattern(
                    "hh:mm a"
                ).uppercase(),
                endTime = viewModel.selectedEndTime.formatTimeWithPattern(
                    "hh:mm a"
                ).uppercase(),
                remindMeIn = viewModel.context.getString(
                    R.string.str_selected_minutes,
                    viewModel.reminderMinutes
                ),
                repeatInterval = EventRepeatType.formatEventType(viewModel.context, viewModel.repeatOption)
            )
            // Depends on equality of CalendarDetailPageUiModel; any edited field makes them differ
            // and opens a confirmation sheet instead of finishing.
            if (viewModel.uiState != currentModel) {
                // An existing event gets save/discard/save actions and sets discardPending; a new
                // event gets discard/delete/keep-editing actions and leaves discardPending
                // untouched.
                if (viewModel.originalEvent != null) {
                    discardPending = true
                    EventDiscardConfirmationBottomSheet.Factory.show(
                        activity = this@AddEditCalendarEventActivity,
                        primaryActionText = getString(R.string.str_save_change_title),
                        secondaryActionText = getString(R.string.str_discard),
                        thirdActionText = getString(R.string.str_save),
                    )
                } else {
                    EventDiscardConfirmationBottomSheet.Factory.show(
                        activity = this@AddEditCalendarEventActivity,
                        primaryActionText = getString(R.string.str_discard_event),
                        secondaryActionText = getString(R.string.str_delete_event),
                        thirdActionText = getString(R.string.str_keep_editing),
                    )
                }
            } else {
                finish()
            }
        }
    }

    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    var permissionRequested = false

    /**
     * Reads isRepeatEvent, which onCreate sets to true only on the existing-event path; it also
     * picks the screen-shown tracking event name.
     */
    fun isEditingExistingEvent(): Boolean {
        return viewModel.isRepeatEvent.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The launcher is created in onCreate, before the activity is started, as result launchers
        // must be registered early; the three handlers cover granted, rationale and permanently
        // denied outcomes.
        permissionLauncher = PermissionRequester.requestPermissions(
            activity = this,
            onSuccess = PermissionResultHandler(this),
            onRationale = NotificationPermissionDeniedTracker(this),
            onDeniedPermanently = NotificationSettingsOpener(this)
        )


        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val context = applicationContext

        // viewModelFactory is assigned only here, when the ad dependencies are available, and the
        // ViewModelProvider call below reads it.
        val adDeps = AdSdkProvider.getAdDependencies(context)
        if (adDeps != null) {
            viewModelFactory = adDeps.viewModelFactory()
        }
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(AddEditEventViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // The date extra replaces startTimeMillis before any formatting, so the baseline model and
        // date fields use the passed day instead of the view model's own value.
        intent?.let {
            if (intent?.hasExtra("event_date") == true) {
                viewModel.startTimeMillis =
                    it.getLongExtra("event_date", Calendar.getInstance().timeInMillis)
            }
        }

        // Returning the insets without applying them replaces the footer's default inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footerLayout) { _, insets ->
            insets
        }
        if (!isBindingNull()) {
            binding.run {

                iconImage.setDebouncedClickListener(BackClickListener(this@AddEditCalendarEventActivity))
                dividerTop.setDebouncedClickListener(ChangeDateClickListener(this@AddEditCalendarEventActivity))
                spacer.setDebouncedClickListener(StartTimeClickListener(this@AddEditCalendarEventActivity))
                dividerBottom.setDebouncedClickListener(EndTimeClickListener(this@AddEditCalendarEventActivity))
                dividerStart.setDebouncedClickListener(ReminderClickListener(this@AddEditCalendarEventActivity))
                dateInput.addTextChangedListener(ErrorClearingWatcher(binding))
                cardAttachment.setDebouncedClickListener(DeleteClickListener(this@AddEditCalendarEventActivity))
                dividerEnd.setDebouncedClickListener(RepeatClickHandler(this@AddEditCalendarEventActivity))
                // Results posted under "NotificationPermissionResult" are delivered to the
                // listener only while this activity is at least started.
                supportFragmentManager.setFragmentResultListener(
                    "NotificationPermissionResult",
                    this@AddEditCalendarEventActivity,
                    NotificationPermissionResultListener(this@AddEditCalendarEventActivity)
                )

                dateInput.onFocusChangeListener = TitleFocusListener(this@AddEditCalendarEventActivity)

                locationInput.onFocusChangeListener = DescriptionFocusListener(this@AddEditCalendarEventActivity)
            }
        }
        // Starts collecting the view model flows before the LiveData observers and the event load
        // below.
        collectValuesFromFlow()
        // Observe ViewModel result
        viewModel.resultLiveData.observe(
            this,
            AdBannerVisibilityHandler(this@AddEditCalendarEventActivity)
        )

        // Observed with this activity as owner, so updates stop after destroy.
        viewModel.isDeletedLiveData.observe(
            this,
            UpdateOptionsPromptHandler(this@AddEditCalendarEventActivity)
        )
        backPressedCallback?.let {
            onBackPressedDispatcher.addCallback(this, it)
        }

        intent?.let {
            // -1 is the fallback when no id was sent, which falls into the create branch.
            val eventId = it.getIntExtra("event_id", -1)

            if (eventId > 0) {
                binding.run {

                    // Existing events hide buttonRow, show rootLayout and retitle the screen; new
                    // events reverse the two visibilities.
                    buttonRow.setGone()
                    rootLayout.setVisible()

                    val editTitle = getString(R.string.str_event_details)
                    titleView.text = editTitle
                }
                // Loading runs on Dispatchers.Default in viewModelScope, so it is tied to the view
                // model's lifetime, not the activity's; the baseline uiState for this path is not
                // set in this method.
                viewModel.viewModelScope.launch(
                    Dispatchers.Default,
                    block = LoadEventByIdCoroutine(
                        this@AddEditCalendarEventActivity.viewModel,
                        eventId,
                        null
                    )
                )
                viewModel.isRepeatEvent.set(true)
            } else {
                binding.run {
                    buttonRow.setVisible()
                    rootLayout.setGone()
                }

                // Only a start time with non-zero minutes is adjusted; one already on the hour is
                // kept as is.
                if (viewModel.selectedStartTime.minute != 0) {
                    val currentTime = LocalTime.now()

                    val start = LocalTime.of(23, 0)
                    val end = LocalTime.of(0, 0)

                    // With start 23:00 and end 00:00 the first test is false, so the window is
                    // "now at or after 23:00, or exactly midnight"; it checks the clock now, not
                    // the selected time.
                    val isInRange = if (start < end) {
                        currentTime >= start && currentTime <= end
                    } else {
                        currentTime >= start || currentTime <= end
                    }
                    if (!isInRange) {
                        // Outside that window the start is rounded up to the next hour and the end
                        // follows 30 minutes later: a start of 14:20 becomes 15:00 to 15:30.
                        viewModel.selectedStartTime =
                            viewModel.selectedStartTime.plusHours(1).withMinute(0).withSecond(0)
                                .withNano(0)
                        viewModel.selectedEndTime = viewModel.selectedStartTime.plusMinutes(30)
                    } else {
                        // Inside the window rounding up would cross midnight, so the start moves
                        // one minute instead; at 23:40 it becomes 23:41 and the end wraps to
                        // 00:11.
                        viewModel.selectedStartTime = viewModel.selectedStartTime.plusMinutes(1)
                        viewModel.selectedEndTime = viewModel.selectedStartTime.plusMinutes(30)
                        // A wrapped end like 00:11 is before 23:41, so it is clamped to 23:59 to
                        // keep the end on the same day.
                        if (viewModel.selectedEndTime.isBefore(viewModel.selectedStartTime)) {
                            viewModel.selectedEndTime = LocalTime.of(23, 59)
                        }
                    }
                }
                val firstInitiateModel = CalendarDetailPageUiModel(
                    eventName = "",
                    eventDescription = "",
                    date = viewModel.startTimeMillis.formatDateShort(),
                    startTime = viewModel.selectedStartTime.formatTimeWithPattern(
                        "hh:mm a"
                    ).uppercase(),
                    endTime = viewModel.selectedEndTime.formatTimeWithPattern(
                        "hh:mm a"
                    ).uppercase(),
                    remindMeIn = viewModel.context.getString(
                        R.string.str_selected_minutes,
                        viewModel.reminderMinutes
                    ),
                    repeatInterval = EventRepeatType.formatEventType(viewModel.context, viewModel.repeatOption)
                )
                // This model is both the shown state and the baseline uiState that the back
                // callback compares against; it has empty title and description.
                viewModel.detailState.value = firstInitiateModel
                viewModel.uiState = viewModel.detailState.value
            }
        }

        viewModel.trackEvent(
            eventName = if (isEditingExistingEvent()) "minusone_event_details_screen_shown" else "minusone_event_creation_screen_shown",
        )

        // Set after setup so code reading initialized sees a fully configured screen.
        initialized = true
        binding.dateInput.requestFocus()
        StatusBarHelper.setStatusBarColor2(
            this,
            ContextCompat.getColor(this, R.color.appbar_color)
        )
        // Set after the observer above is attached, so AdBannerVisibilityHandler receives either
        // EventCreationBannerSpec or null depending on the remote config flag.
        viewModel.resultLiveData.value =
            if (RemoteConfigStore.getBoolean("calendar_minusone_eventcreation_toppot_ad_enable")) EventCreationBannerSpec else null

        binding.footerLayout.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardPaddingListener(binding.footerLayout)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing these references lets the activity's callback and launcher be released with it.
        backPressedCallback = null
        permissionLauncher = null
    }

    var awaitingPermissionResult = false


    override fun onResume() {
        super.onResume()
        // The flag is cleared before checking, so the grant is tracked at most once per return;
        // the check passes false so no dialog reappears.
        if (awaitingPermissionResult) {
            awaitingPermissionResult = false
            if (checkNotificationPermission(false)) {
                viewModel.trackEvent(
                    eventName = "notification_permission_granted",
                    params = mapOf("eventsrc" to "Appointment creation flow")
                )
            }
        }
    }

    /**
     * Check if notifications are enabled on the device.
     * @param showDialog - If true, shows a dialog to prompt the user to enable notifications.
     * @return True if notifications are enabled, false otherwise.
     */
    internal fun checkNotificationPermission(showDialog: Boolean = true): Boolean {
        // Relies on NotificationManager.areNotificationsEnabled, which covers the app-level switch
        // rather than a runtime permission request; the dialog is shown only when notifications
        // are off and showDialog is true.
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        return if (!notificationManager.areNotificationsEnabled()) {
            if (showDialog) {
                NotificationPermissionDialog().show(supportFragmentManager, "NotificationPermissionDialog")
            }
            false
        } else {
            true
        }
    }

    companion object {
        const val DEFAULT_ID = 0
        /**
         * Fails only when the start time is earlier than now and the selected date is today: at
         * 10:00, 09:30 today fails with an error on notesLayout, while 09:30 on any other day
         * passes.
         */
        fun validateStartTime(activity: AddEditCalendarEventActivity): Boolean {
            val currentTime = LocalTime.now()
            return if (activity.viewModel.selectedStartTime.isBefore(currentTime)) {
                val currentDate = LocalDateTime.now()
                val selectedDate = activity.viewModel.startTimeMillis.toLocalDateTime()

                // Compares year, month and day separately, so time of day in startTimeMillis does
                // not matter.
                if (selectedDate.year == currentDate.year &&
                    selectedDate.month == currentDate.month &&
                    selectedDate.dayOfMonth == currentDate.dayOfMonth
                ) {
                    activity.binding.notesLayout.error =
                        activity.getString(R.string.str_start_time_error)
                    false
                } else {
                    // Clearing needs both an empty error and isErrorEnabled = false, so the layout
                    // also drops the space it reserves for the message.
                    activity.binding.notesLayout.error = ""
                    activity.binding.notesLayout.isErrorEnabled = false
                    true
                }
            } else {
                activity.binding.notesLayout.error = ""
                activity.binding.notesLayout.isErrorEnabled = false
                true
            }
        }

        fun validateEndTime(activity: AddEditCalendarEventActivity): Boolean {
            // isBefore is strict, so equal start and end times pass; a start of 15:00 with an end
            // of 14:30 fails and sets the error on titleLayout.
            return if (activity.viewModel.selectedEndTime.isBefore(activity.viewModel.selectedStartTime)) {
                activity.binding.titleLayout.error =
                    activity.getString(R.string.str_end_time_error)
                false
            } else {
                activity.binding.titleLayout.error = ""
                activity.binding.titleLayout.isErrorEnabled = false
                true
            }
        }
    }

    /**
     * Set to true only by the back callback when an existing event has unsaved changes.
     */
    var discardPending = false
    /**
     * Becomes true at the end of onCreate and is never reset here.
     */
    var initialized = false
    var isDeleteRequested = false
    var isTitleFocusSkipped = false
}
