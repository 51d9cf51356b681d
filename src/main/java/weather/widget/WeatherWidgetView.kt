/*
 * Builds a clock-and-weather view hosted in a Launcher activity, backed by a HomeViewModel that
 * comes from a factory built on a weather component. Construction inflates the binding, picks the
 * clock format, prepares the long-press popup, sets click listeners, subscribes handler objects to
 * the view model's LiveData, and then refreshes once. WeatherUpdateHandler fills the weather views
 * or replaces them with a message, and it records lastRefreshTime. While the view is attached, a
 * minute-tick receiver calls handleTimeTick, which refreshes only when the remote-config interval
 * has passed and the network reports connected. ConnectivityHandler also refreshes whenever
 * connectivity becomes true.
 */
package weather.widget

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.text.format.DateFormat
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ch.android.launcher.iconpack.ClickDispatcher
import app.launcher.click.ClickHandler
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.weather.presentation.ui.home.WeatherInfoActivity
import util.Logger
import component.WeatherComponentImpl
import app.binding.WeatherBinding
import deeplink.DeeplinkHandler
import injection.WeatherFactories
import injection.WeatherViewModelFactory
import app.util2.IntentResolver
import java.util.Collections
import app.widget2.WidgetActionListener
import remoteconfig.RemoteConfigStore
import view.ViewProvider
import app.weather.home.HomeViewModel
import app.widget.WidgetLongClickListener
import widget.WidgetOptionsPopup

/**
 * Handles clicks and long clicks itself. The passed longClickListener goes only to the status and
 * guideline children, while a long press on the root shows the popup.
 */
class WeatherWidgetView(activity: Launcher, longClickListener: WidgetLongClickListener) : FrameLayout(activity), View.OnClickListener, View.OnLongClickListener, ViewProvider, WidgetOptionsPopup {

    val activity: AppCompatActivity = activity
    /**
     * Fixed selector passed to the component factory and compared in onClick and openWeatherScreen
     * to choose between deep links and WeatherInfoActivity.
     */
    private val homeType = "calendarhome"
    /**
     * Lazy, so it is first built inside init when the binding is inflated; activity is already
     * assigned by then because it is declared earlier.
     */
    private val layoutInflater by lazy(LayoutInflaterProvider(this))

    private val timeTickReceiver = TimeTickReceiver(this)

    /**
     * Epoch milliseconds of the last update. It starts at construction, is overwritten by
     * WeatherUpdateHandler, and is compared in handleTimeTick.
     */
    var lastRefreshTime = System.currentTimeMillis()

    internal val binding: WeatherBinding
    /**
     * Assigned only when createWeatherComponent returns a component; otherwise the
     * ViewModelProvider line reads it unassigned and throws.
     */
    lateinit var viewModelFactory: WeatherViewModelFactory
    internal val viewModel: HomeViewModel
    override var popupWindow: PopupWindow? = null
    private var widgetActionListener: WidgetActionListener? = null
    /**
     * Null until setWidgetActionListener is called.
     */
    override val widgetHost get() = widgetActionListener

    /**
     * Read from remote config on every access, so each tick uses the current value in minutes,
     * truncated from Long to Int.
     */
    private val refreshInterval: Int
        get() = RemoteConfigStore.getLong("weather_widget_auto_refresh_interval_in_minute").toInt()

    init {
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.weather_widget_custom_view, this, true)
        // The factory's map has one entry, so it can supply only HomeViewModel; a component that
        // is not a WeatherComponentImpl makes the cast throw.
        WeatherFactories.createWeatherComponent(activity.application, homeType)
            ?.let {
                viewModelFactory = WeatherViewModelFactory(
                    Collections.singletonMap(
                        HomeViewModel::class.java,
                        (it as WeatherComponentImpl).homeViewModelProvider()
                    )
                )
            }
        // Scoped to the activity, so every view built on the same activity shares one
        // HomeViewModel.
        viewModel = ViewModelProvider(activity, viewModelFactory)[HomeViewModel::class.java]
        // The device setting is read once here. At 14:05 the 24-hour pattern shows 14:05, while
        // the 12-hour pattern shows 2:05 with timeClock visible.
        val is24HourFormat = DateFormat.is24HourFormat(context)
        binding.timeText.apply {
            if (is24HourFormat) {
                format24Hour = "HH:mm"
                binding.timeClock.visibility = GONE
            } else {
                format12Hour = "h:mm"
                binding.timeClock.visibility = VISIBLE
            }
        }
        val popupWindowForClockAndWeather: PopupWindow = PopupWindow(context)
        popupWindowForClockAndWeather.apply {
            isOutsideTouchable = true
            val popupView =
                LayoutInflater.from(context).inflate(R.layout.widget_remove_dialog_view, this@WeatherWidgetView, false)
            // Measured once with unspecified specs, so onLongClick can read measuredWidth and
            // measuredHeight before the popup has ever been shown.
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            contentView = popupView

            contentView.setOnClickListener(ClickDispatcher(this@WeatherWidgetView, 6))
        }
        popupWindow = popupWindowForClockAndWeather
        popupWindowForClockAndWeather.setBackgroundDrawable(null)
        binding.dateText.setOnClickListener(ClickHandler(this, 4))
        binding.statusView.setOnClickListener(this)
        binding.guideline.setOnClickListener(this)
        binding.statusView.setOnLongClickListener(longClickListener)
        binding.guideline.setOnLongClickListener(longClickListener)
        setOnLongClickListener(this)
        // These two handlers discard their values, so each line only adds an observer bound to the
        // activity's lifecycle; the widget never reads this data.
        viewModel.weatherMediator.observe(activity, Observer(NoopUnitHandler))
        viewModel.dailyForecast.observe(activity, Observer(NoopListHandler))
        // Location data drives the visible weather and also resets the refresh timer through
        // lastRefreshTime.
        viewModel.locationData.observe(
            activity,
            Observer(WeatherUpdateHandler(this))
        )
        viewModel.mutableInternetState.observe(
            activity,
            Observer(ConnectivityHandler(this))
        )
        viewModel.initLocationManager(activity)
        // Fetches once at construction instead of waiting for a tick or a connectivity change.
        refreshWeather()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and unregistered on detach, so the once-a-minute ACTION_TIME_TICK
        // reaches handleTimeTick only while the view is in a window.
        ContextCompat.registerReceiver(
            context,
            timeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Dispatches on the clicked view's id; null and any other id do nothing. Both handled ids log
     * the generic click event first.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        if (view.id == R.id.weather_container) {
            viewModel.trackEvent("platform_default_weather_widget_click")
            viewModel.trackEvent("platform_default_weather_widget_weather_click")
            openWeatherScreen()
        } else if (view.id == R.id.time_container) {
            viewModel.trackEvent("platform_default_weather_widget_click")
            // This branch opens the alarm tab through a deep link that tags the widget as the
            // source.
            if (homeType == "clockhome") {
                viewModel.trackEvent("platform_default_weather_widget_time_click", "clockhome")
                DeeplinkHandler.handleDeepLink(
                    context, "media://minus_one?feature_type=clockhome&tab=Alarm", bundleOf(
                        "source" to "source_platform_weather_widget"
                    )
                )
            } else {
                val context: Context = activity
                // Starts the resolver's intent when there is one, labelling the event with the
                // lowercased Build.MANUFACTURER; otherwise it falls back to the weather screen
                // with a fixed label.
                val manufacturerIntent = IntentResolver.getManufacturerIntent(context.packageManager)
                manufacturerIntent?.let {
                    viewModel.trackEvent(
                        "platform_default_weather_widget_time_click",
                        Build.MANUFACTURER.lowercase()
                    )
                    context.startActivity(it)
                } ?: run {
                    viewModel.trackEvent(
                        "platform_default_weather_widget_time_click",
                        "platform weather screen"
                    )
                    openWeatherScreen()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.unregisterReceiver(timeTickReceiver)
    }

    // Shows the remove popup below the widget.
    override fun onLongClick(view: View?): Boolean {
        // Reading the property once into a local keeps the null check valid for the whole block.
        val popup = popupWindow
        if (popup != null) {
            val location = IntArray(2)
            binding.root.getLocationOnScreen(location)
            val size = Size(popup.contentView.measuredWidth, popup.contentView.measuredHeight)
            val widthDifference = size.width - binding.root.width
            // With density 2, a 300 px popup and a 400 px root, widthDifference is -100 and the
            // shift is (40 - 100) / 2 = -30, so x is location[0] + 30; y is 12 dp, here 24 px.
            popup.showAsDropDown(
                binding.root,
                location[0] - ((20 * Resources.getSystem().displayMetrics.density).toInt() + widthDifference) / 2,
                (12 * Resources.getSystem().displayMetrics.density).toInt(),
                Gravity.BOTTOM
            )
        }
        // Returns true even without a popup, so the long press is always consumed.
        return true
    }

    fun refreshWeather() {
        // With location permission it calls get on the existing manager, if one exists; without
        // permission it asks the view model to request location.
        if (Logger.hasLocationPermission(activity.applicationContext)) {
            viewModel.locationProvider.locationManager?.get()
        } else {
            viewModel.requestLocation()
        }
    }

    fun openWeatherScreen() {
        // Two homeType values route through deep links that carry the widget source in a bundle;
        // any other value starts WeatherInfoActivity.
        if (homeType == "radarhome") {
            DeeplinkHandler.handleDeepLink(
                activity,
                "radarhome://minusone?tab=weather",
                bundleOf("source" to "source_platform_weather_widget")
            )
        } else if (homeType == "homepagenews") {
            DeeplinkHandler.handleDeepLink(
                activity, "media://minus_one?feature_type=homepagenews&tab=weather", bundleOf(
                    "source" to "source_platform_weather_widget"
                )
            )
        } else {
            // The shared-element transition animates timeContainer under the name
            // widgetTransition.
            val activityOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, binding.timeContainer, "widgetTransition")
            WeatherInfoActivity.start(
                activity,
                homeType,
                bundle = activityOptionsCompat.toBundle(),
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }

    /**
     * Opposite of the success branch in WeatherUpdateHandler: the weather views go INVISIBLE,
     * keeping their layout space, and dateText shows the message.
     */
    fun showMessage(message: String) {
        binding.apply {
            weatherText.visibility = INVISIBLE
            amPmText.visibility = INVISIBLE
            temperatureText.visibility = INVISIBLE
            weatherIcon.visibility = INVISIBLE
            dateText.text = message
            dateText.visibility = VISIBLE
        }
    }

    override fun getView(): View {
        return this
    }

    fun setWidgetActionListener(widgetActionListener: WidgetActionListener) {
        this.widgetActionListener = widgetActionListener
    }

    companion object {
        const val NONE = 0

        // Refreshes the weather on a time tick once the refresh interval has passed and the network is connected.
        internal fun handleTimeTick(widget: WeatherWidgetView, intent: Intent) {
            if (intent.action == Intent.ACTION_TIME_TICK) {
                val currentTime = System.currentTimeMillis()
                // Minutes become milliseconds in Int arithmetic. An interval of 30 gives
                // 1,800,000, so a refresh 25 minutes ago (1,500,000 ms) is not yet due.
                val refreshIntervalMillis = widget.refreshInterval * 60 * 1000
                val timeSinceLastRefresh = currentTime - widget.lastRefreshTime
                val isRefreshDue = timeSinceLastRefresh >= refreshIntervalMillis

                if (isRefreshDue) {
                    val viewModel = widget.viewModel
                    // A null anywhere in this chain counts as disconnected. The check then repeats
                    // on every later tick, because lastRefreshTime stays unchanged until an update
                    // arrives.
                    val isConnectedFlag = viewModel.networkMonitor?.isConnected
                    val isConnected = isConnectedFlag?.get() == true
                    if (isConnected) {
                        widget.refreshWeather()
                    }
                }
            }
        }
    }
}
