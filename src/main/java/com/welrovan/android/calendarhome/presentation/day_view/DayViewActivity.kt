/*
 * Hosts a scrolling day-by-day event list. It builds its DayViewViewModel from a factory taken
 * from the ad dependencies, then seeds the selected date from the launching intent. The list, the
 * flow and LiveData collectors, and the click handlers are helper objects that each receive this
 * activity, so they share its viewModel, adapter and binding. viewModel.selectedDate and
 * selectedDateFlow are kept equal: every place that sets one also sets the other. The companion
 * helpers either move the selection to the first visible day row, or find the row for the selected
 * date and scroll to it.
 */
package com.welrovan.android.calendarhome.presentation.day_view

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.EventListBannerSpec
import app.base.BaseActivity2
import injection.AdDependenciesImpl
import app.databinding2.CalendarFragmentBinding
import app.dayview.AddAppointmentAnimator
import app.dayview.AdBannerCallback
import app.dayview.CloseClickListener
import app.dayview.DayViewAddClickListener
import app.dayview.DayViewAdapter2
import app.dayview.DayViewEventHandler
import app.dayview.DayViewMonthCollector
import app.dayview.DayViewScrollListener
import app.dayview.DayViewStateCollector
import app.dayview.DayViewViewModel
import app.dayview.EditEventCallback
import app.dayview.FetchItemsAction
import dayview.InitialLoadAction
import app.dayview.LoadingStateCallback
import app.dayview.MonthAccordionClickListener
import app.dayview.MonthPickerResultListener
import app.dayview.ScrollToPositionAction
import dayview.SetSelectedDateAction
import app.dayview.TodayClickListener
import app.dayview.ViewClickForwarder
import app.datetime.formatDate
import app.datetime.formatMonthYear
import app.datetime.toLocalDateTime
import app.injection.AdSdkProvider
import app.injection.ViewModelFactory
import app.launcher.ui.setDebouncedClickListener
import calendar.model.DayViewItemDayUIState
import app.calendar.home.StatusBarHelper
import com.android.launcher3.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.YearMonth
import remoteconfig.RemoteConfigStore

class DayViewActivity : BaseActivity2<CalendarFragmentBinding>() {

    /**
     * Assigned only when AdSdkProvider returns non-null dependencies. Otherwise, reading it in
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: DayViewViewModel
    @JvmField
    var adapter: DayViewAdapter2? = null

    /**
     * With no replay, a scroll signal emitted while nothing is collecting is dropped.
     */
    val pendingScrollFlow = MutableSharedFlow<Unit>()
    /**
     * Read-only view of the flow, handed out to collectors so they cannot emit into it.
     */
    val pendingScrollState = pendingScrollFlow.asSharedFlow()

    /**
     * The transition is set after super.finish(). API 34 and above use overrideActivityTransition
     * with the close type, and older versions use the deprecated pending-transition call.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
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
     * Each read of this getter inflates a new binding.
     */
    override val dataBinding: CalendarFragmentBinding
        get() = CalendarFragmentBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        (applicationContext.let {
            AdSdkProvider.getAdDependencies(it)
        })?.let {
            viewModelFactory = (it as AdDependenciesImpl).viewModelFactory()
        }

        viewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(
                DayViewViewModel::class.java
            )

        binding.apply {
            setViewModel(this@DayViewActivity.viewModel)
            lifecycleOwner = this@DayViewActivity
        }

        // -1L means the intent carried no date, and then the ViewModel keeps the selectedDate it
        // already holds.
        val selectedDateMillis = intent.getLongExtra("SELECTED_DATE", -1L)
        if (selectedDateMillis != -1L) {
            val localDate = selectedDateMillis.toLocalDateTime().toLocalDate()
            viewModel.selectedDate = localDate
        }
        // The flow is seeded in both cases, so collectors start from the same date that
        // selectedDate holds.
        viewModel.selectedDateFlow.value = viewModel.selectedDate

        val eventHandler = DayViewEventHandler(this)

        adapter = DayViewAdapter2(eventHandler)
        binding.daysList.apply {
            adapter = this@DayViewActivity.adapter
            layoutManager = LinearLayoutManager(binding.daysList.context)
            addOnScrollListener(DayViewScrollListener(this@DayViewActivity))
        }

        // Formatting with "dd" gives two digits, and going through Int drops a leading zero, so
        // "05" is shown as "5".
        binding.todayText.text = LocalDate.now().formatDate("dd").toInt().toString()

        // Each collector gets its own coroutine, so the two run side by side and are cancelled
        // with the activity lifecycle.
        lifecycleScope.launch {
            DayViewStateCollector(this@DayViewActivity).run()
        }

        lifecycleScope.launch {
            DayViewMonthCollector(this@DayViewActivity).run()
        }
        viewModel.dayPagesLiveData.observe(this, AdBannerCallback(this))

        viewModel.addEventLiveData.observe(this, LoadingStateCallback(this))

        viewModel.timeInMillisEvent.observe(this, EditEventCallback(this))

        supportFragmentManager.setFragmentResultListener("MonthYearPickerDialog", this, MonthPickerResultListener(this))

        binding.monthPicker.setDebouncedClickListener((MonthAccordionClickListener(this)))
        binding.todayText.setDebouncedClickListener(TodayClickListener(this))
        binding.todayIcon.setDebouncedClickListener(ViewClickForwarder(this))
        binding.closeButton.setDebouncedClickListener(CloseClickListener(this))
        binding.addEventButton.setDebouncedClickListener(DayViewAddClickListener(this))

        StatusBarHelper.setStatusBarColor2(
            this@DayViewActivity,
            ContextCompat.getColor(this@DayViewActivity, R.color.appbar_color)
        )

        // Edge-to-edge drawing is enabled above, so the root is padded by the system-bar insets.
        // Returning CONSUMED stops child views from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bar =
                insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            v.setPadding(bar.left, bar.top, bar.right, bar.bottom);
            androidx.core.view.WindowInsetsCompat.CONSUMED
        }

        // The date is captured before launching. The load runs in viewModelScope, so it is not
        // cancelled when the activity is destroyed.
        val selectedDate: LocalDate = viewModel.selectedDateFlow.value
        viewModel.viewModelScope.launch {
            InitialLoadAction(viewModel, selectedDate)
        }

        viewModel.logEvent("minusone_event_list_screen_shown")
        // The remote flag chooses between the banner spec and null. AdBannerCallback, registered
        // above, observes this value.
        viewModel.dayPagesLiveData.value = if (RemoteConfigStore.getBoolean(
                "calendar_minusone_eventlist_toppot_ad_enable"
        )) EventListBannerSpec else null

        // Started on the IO dispatcher instead of the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            AddAppointmentAnimator(this@DayViewActivity).playLottieAnimationForAddAppointment()
        }
    }

    /**
     * Resets the Lottie add button before the base teardown: the view is hidden, its animation
     * stopped, its scale set back to 0.4, its drawable cleared and its progress rewound to 0.
     */
    override fun onDestroy() {
        binding.addEventButton.apply {
            visibility = View.GONE
            cancelAnimation()
            scaleX = 0.4f; scaleY = 0.4f // lottie 6 has no composition scale; the view is scaled
            setImageDrawable(null)
            progress = 0f
        }
        super.onDestroy()
    }

    /**
     * The selection update runs asynchronously in viewModelScope, but the search query is set
     * right away. The query is the formatted month of the given date itself; a day in March, for
     * example, gives March of that same year.
     */
    fun setSelectedDate(date: LocalDate) {

        viewModel.viewModelScope.launch {
            SetSelectedDateAction(viewModel, date)
        }

        val yearMonth = YearMonth.of(date.year, date.month)
        val previousMonth = yearMonth.formatMonthYear()

        viewModel.searchQueryFlow.value = previousMonth

    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Does not scroll. It reads the first visible position and makes that row's date the
         * selection. It returns early when the layout manager is not a LinearLayoutManager, when
         * nothing is visible (position -1), or when the row is not a DayViewItemDayUIState.
         */
        fun scrollToSelectedDate(activity: DayViewActivity) {
            val layoutManager =
                (activity.binding.daysList.layoutManager as? LinearLayoutManager)
            val firstVisible = layoutManager?.findFirstVisibleItemPosition()?.takeIf { it >= 0 } ?: return

            val item = activity.adapter?.peek(firstVisible) as? DayViewItemDayUIState ?: return

            activity.viewModel.apply {
                selectedDate = LocalDate.of(item.year, item.month, item.dayOfMonth)
                selectedDateFlow.value = this.selectedDate
            }
        }

        @JvmStatic
        suspend fun scrollToTodayPosition(activity: DayViewActivity) {
            delay(500L)
            val today = activity.viewModel.selectedDate
            today.toString()

            val items = withContext(Dispatchers.Main, FetchItemsAction(activity, null) as suspend CoroutineScope.() -> List<Any?>?)
            val index = items?.indexOfFirst {
                it is DayViewItemDayUIState && it.month == today.monthValue && it.year == today.year && it.dayOfMonth == today.dayOfMonth
            }

            // indexOfFirst returns -1 when no row matches, and comparing against DEFAULT_VALUE (0)
            // skips the scroll in that case and when items is null.
            if (index != null && index >= DEFAULT_VALUE) {
                // Scroll operation UI ke liye
                withContext(Dispatchers.Main, ScrollToPositionAction(activity, index, null) as suspend CoroutineScope.() -> Unit)

            }
        }
    }
}
