package app.calendar.home

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.calendar.presentation.CalendarHomeViewModel
import app.databinding2.CalendarScreenBinding
import app.injection.AdSdkProvider
import app.launcher.ui.setDebouncedClickListener
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.android.launcher3.R
import com.welrovan.android.sidebar.SidebarHost
import com.welrovan.android.sidebar.SidebarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * The calendar page of the launcher's sidebar (minus-one): the month grid with a dot per event and
 * holiday, previous/next/today, today's and tomorrow's events and holidays, the add button and the
 * hamburger. The HOME activity hosts it; its view model and flows live as long as that activity.
 */
class CalendarHomeView(val context: Context) : SidebarView {

    /** The HOME activity's side, set by setSidebarHost. */
    val sidebarHost: SidebarHost get() = host!!
    private var host: SidebarHost? = null

    var viewModel: CalendarHomeViewModel? = null

    var binding: CalendarScreenBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_calenderhome, null, false)

    var scope: CoroutineScope? = null

    /** The day cell of today sets it when bound. */
    var selectedDate: LocalDate = LocalDate.now()

    override fun setSidebarHost(sidebarHost: SidebarHost) {
        host = sidebarHost
        val activity = sidebarHost.activity()
        val binding = binding ?: return
        val vm = ViewModelProvider(activity, AdSdkProvider.getAdDependencies(activity).viewModelFactory())[CalendarHomeViewModel::class.java]
        viewModel = vm
        scope = activity.lifecycleScope

        val today = YearMonth.now()
        val week = (0L..6L).map { DayOfWeek.SUNDAY.plus(it) }
        binding.calendarView.setup(
            today.minusYears(MONTH_RANGE_YEARS), today.plusYears(MONTH_RANGE_YEARS), week.first(),
            R.layout.layout_day_view, R.layout.layout_calendar_header, DayCellBinder(this), DayOfWeekHeaderAdapter(week),
        )
        binding.calendarView.monthScrollListener = MonthChangedHandler(this, binding)
        binding.nextButton.setDebouncedClickListener(NextMonthClickListener(this, binding))
        binding.previousButton.setDebouncedClickListener(PreviousMonthClickListener(this, binding))
        binding.todayText.setDebouncedClickListener(TodayClickListener(this, binding))
        binding.monthPickerLayout.setDebouncedClickListener(MonthAccordionClickHandler(this, binding))
        binding.hamburgerIcon.setDebouncedClickListener(HamburgerClickHandler(this))
        binding.addEventAnimation.setDebouncedClickListener(AddEventClickHandler(this))

        val loading = LoadingStateHandler(this)
        vm.hasEvents.observe(activity, Observer { loading(it) })
        val rating = RatingPromptHandler(this)
        vm.isLoading.observe(activity, Observer { rating(it) })
        val banner = TopBannerAdUpdater(this)
        vm.uiState.observe(activity, Observer { banner(it) })
        vm.requestAd("minusone_home")
        activity.supportFragmentManager.setFragmentResultListener("MonthYearPickerDialog", activity, DatePickerResultListener(this))
        activity.lifecycleScope.launch { CollectFromFlowCoroutine(activity, this@CalendarHomeView).collect() }

        vm.fetchHolidayList(today)
    }

    /** The add button's animation, once loading is over. */
    fun playLottieAnimationForAddAppointment() {
        val button = binding?.addEventAnimation ?: return
        val drawable = LottieDrawable()
        button.setImageDrawable(drawable)
        LottieCompositionFactory.fromRawRes(context, R.raw.calendar_app_plus_icon_animation)
            .addListener(DrawableResultListener(drawable))
    }

    override fun getView(): View = binding!!.root

    override fun getThumbnailView(): View = getView()

    override fun onSidebarResume() {}

    override fun onGlobalFontChanged(typeFace: Typeface) {}

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {}

    override fun getFlavourColor(): Int = ContextCompat.getColor(context, R.color.current_date_bg)

    override fun onActivityResume() {}

    override fun onActivityPause() {}

    override fun onActivityDestroy() {}

    override fun canProcessBack(): Boolean = true

    /** Each time the page is swiped in, the rating triggers are checked. */
    override fun onSidebarVisibilityChanged(visible: Boolean) {
        if (visible) viewModel?.getInAppTriggers(true)
    }

    /** A new day: today's and tomorrow's list is read again and the shown month marks the new today. */
    override fun onDayChanged() {
        viewModel?.fetchTodayAndTomorrowList()
        binding?.calendarView?.let { grid -> grid.currentMonth()?.let { grid.setMonth(it.yearMonth) } }
    }

    /** The calendar home's welcome screen: the second onboarding flow. */
    override fun getWelcomeSplashScreenIntent(): Intent =
        Intent(context, com.welrovan.android.calendarhome.presentation.welcomescreen.WelcomeOnBoardingActivity::class.java)

    private companion object {
        const val MONTH_RANGE_YEARS = 100L
    }
}
