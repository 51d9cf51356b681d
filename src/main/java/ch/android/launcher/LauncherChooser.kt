/*
 * Drives the flow that asks the user to make this app the home screen, and checks whether it
 * already is. showHomeChooser briefly enables FakeLauncherActivity and fires a HOME intent so the
 * system picker appears. It may lay a hint view over the picker through WindowManager, or hand it
 * to showToast, then disables the component again. requestHomeRole reaches the same goal through
 * RoleManager instead. addOverlayView, removeViewSafely and dismiss share windowManager, the two
 * overlay views, the toast and the atomic flags, and the companion chooserListener hears when a
 * chooser is shown and dismissed.
 */
package ch.android.launcher

import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import app.analytics.SearchFacade
import app.dialog.UserConsentDialogFragment
import app.launcher.chooser.ChooserView
import app.launcher.chooser.OptionThreeChooserView
import app.listeners2.TouchDismissListener
import app.launcher.ui.SharedPreferencesDataStore
import ch.android.launcher.fake_launcher.FakeLauncherActivity
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.util.MiscUtils
import com.welrovan.android.model.CustomAnalyticsEvent
import launcher.LauncherHelper
import launcher.SwitchRunnable
import remoteconfig.RemoteConfigStore
import remoteconfig.RemoteConfigStore as CloseableUtils

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the context weakly, so methods that read contextRef do nothing once the reference has been
 * cleared.
 */
abstract class LauncherChooser(val contextRef: WeakReference<Context>) {

    /**
     * Fetched only when addOverlayView first needs it; while it is null, dismiss has no views to
     * remove and returns after cancelling the toast.
     */
    var windowManager: WindowManager? = null
    /**
     * Portrait overlay built from a chooser view provider; dismiss removes it and sets it to null
     * only while it is attached.
     */
    var launcherChooserView: View? = null
    /**
     * Landscape overlay inflated from dialog_choose_kite; dismiss releases it under the same
     * attached-only rule as launcherChooserView.
     */
    var kiteView: View? = null
    /**
     * Fallback used before API 30 when overlay permission is missing; it is reused across calls
     * and cancelled and nulled by dismiss.
     */
    var toast: Toast? = null
    /**
     * True from a chooser request until dismiss; the getAndSet in dismiss makes chooserDismissed
     * fire at most once per request.
     */
    val chooserPending = AtomicBoolean(false)
    /**
     * Posted 5000 ms after an overlay is added; the next addOverlayView removes the old one from
     * handler before replacing it.
     */
    var dismissTask: SwitchRunnable? = null
    /**
     * Guards addOverlayView against adding a second window; it is set by getAndSet, and in this
     * class it is reset only when adding throws.
     */
    val overlayShowing = AtomicBoolean(false)
    /**
     * Main-looper handler, so the delayed dismiss task runs on the UI thread, where window views
     * are handled.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock milliseconds of the last requestHomeRole call.
     */
    var chooserShownTime: Long = 0

    /**
     * Shows view as a system overlay and schedules dismissTask for 5000 ms later; if
     * overlayShowing is already true the call returns at once, so repeated requests don't stack
     * windows.
     */
    fun addOverlayView(
        context: Context,
        params: WindowManager.LayoutParams,
        view: View
    ) {
        if(overlayShowing.getAndSet(true))return
        // Any earlier dismiss task is cancelled first so it cannot fire against the new overlay.
        val task = dismissTask
        try {
            task?.let {
                handler.removeCallbacks(it)
            }
            if (windowManager == null)
                windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val runnable = SwitchRunnable(
                1,
                this,
                view
            )
            dismissTask = runnable
            view.setOnTouchListener(TouchDismissListener(this))
            // A view that is already attached is not added again; it only gets the new touch
            // listener and a fresh dismiss timer.
            if (!view.isAttachedToWindow) {
                if (view.parent != null) {
                    removeViewSafely(view)
                }
                windowManager?.addView(view, params)
            }
            dismissTask?.let {
                handler.postDelayed(it, 5000)
            }
        } catch (e: Exception) {
            e.message
            // Clears the guard after a failure so a later call can try again.
            overlayShowing.set(false)
        }
    }


    /**
     * Removes view only while it is attached and swallows WindowManager errors; with a null
     * windowManager nothing happens.
     */
    fun removeViewSafely(view: View) {
        try {
            if (!view.isAttachedToWindow) return
            windowManager?.removeViewImmediate(view)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Tears down the chooser UI: it reports dismissal once if a chooser was pending, cancels the
     * toast, then removes whichever overlay views are still attached.
     */
    fun dismiss() {
        if (chooserPending.getAndSet(false)) {
            chooserListener?.chooserDismissed()
        }
        toast?.cancel()
        toast = null
        // Without a WindowManager no overlay was ever added, so clearing the toast was all that
        // was needed.
        if (windowManager == null)
            return
        // A view that is not attached is left referenced and untouched; only an attached view is
        // removed and nulled.
        if (kiteView != null && ViewCompat.isAttachedToWindow(kiteView!!)) {
            windowManager?.removeViewImmediate(kiteView)
            kiteView = null
        }
        if (launcherChooserView != null && ViewCompat.isAttachedToWindow(launcherChooserView!!)) {
            windowManager?.removeViewImmediate(launcherChooserView)
            launcherChooserView = null
        }
    }

    /**
     * From API 30 (R) the view argument is ignored and ChooserToastActivity starts in a new task;
     * before that, view is shown in a long, top-aligned, full-width toast.
     */
    fun showToast(context: Context, view: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(context, ChooserToastActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            view?.let {
                if (toast == null)
                    toast = Toast(context)
                // Returns while the toast is already on screen, so it is not shown a second time.
                if (toast?.view != null && toast?.view?.isShown == true) return
                toast?.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
                toast?.duration = Toast.LENGTH_LONG
                toast?.view = it
                toast?.show()
            }
        }
    }

    /**
     * Raises the system home picker, with FakeLauncherActivity enabled only around startActivity,
     * and depending on remote config adds a hint view; chooserShown is reported at the end
     * whatever branch ran.
     */
    fun showHomeChooser() {
        // Set before the context check, so even with a cleared reference a later dismiss reports
        // chooserDismissed.
        chooserPending.set(true)
        contextRef.get()?.let { context ->
            // Clears the last chosen home activity through the hidden IPackageManager API
            if (MiscUtils.isMotorola() && Build.VERSION.SDK_INT == 29 &&
                (LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore)
                    .getBoolean("launcher_screen_active", false)
            ) {
                try {
                    val intentFilter = IntentFilter()
                    intentFilter.addAction("android.intent.action.MAIN")
                    intentFilter.addCategory("android.intent.category.HOME")
                    intentFilter.addCategory("android.intent.category.DEFAULT")
                    val filterIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    filterIntent.component = null
                    val appGlobalsClass = Class.forName("android.app.AppGlobals")
                    val packageManagerClass = Class.forName("android.content.pm.IPackageManager")
                    packageManagerClass.getMethod(
                        "setLastChosenActivity",
                        Intent::class.java,
                        String::class.java,
                        Int::class.java,
                        IntentFilter::class.java,
                        Int::class.java,
                        ComponentName::class.java
                    ).invoke(
                        appGlobalsClass.getMethod("getPackageManager")
                            .invoke(appGlobalsClass),
                        filterIntent,
                        filterIntent.resolveTypeIfNeeded(context.contentResolver),
                        PackageManager.MATCH_DEFAULT_ONLY,
                        intentFilter,
                        IntentFilter.MATCH_CATEGORY_EMPTY or IntentFilter.MATCH_ADJUSTMENT_NORMAL,
                        filterIntent.component
                    )
                } catch (ignored: Exception) {
                }
            }
            val pm = context.packageManager
            val componentName =
                ComponentName(context, FakeLauncherActivity::class.java)
            // DONT_KILL_APP keeps this process alive while the component state changes.
            pm.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(homeIntent)
            // With the remote flag off, only the picker is raised and no hint view or toast is
            // shown.
            if (RemoteConfigStore.getBoolean("show_launcher_chooser")) {
                // Landscape uses the kite layout; portrait uses a provider-built chooser view and
                // also updates preferences on older Android.
                if (MiscUtils.isDeviceInLandscapeMode(context)) {
                    kiteView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                        R.layout.dialog_choose_kite,
                        null
                    )
                    // Overlay windows need the draw-over-apps permission; without it the view goes
                    // to showToast instead.
                    if (Settings.canDrawOverlays(context)) {
                        val params = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT
                        )
                        // Pinned to the top centre at full width, not focusable and not
                        // touch-modal, so touches outside the overlay still reach the picker
                        // beneath.
                        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        params.x = 0
                        params.y = 0
                        addOverlayView(context, params, kiteView!!)
                    } else {
                        showToast(context, kiteView)
                    }
                } else {
                    // A new view is built only when there is no toast, or its view is present but
                    // not shown; otherwise the earlier launcherChooserView is kept.
                    if (toast == null || (toast?.view != null && toast?.view?.isShown == false)) {
                        launcherChooserView =
                            if (CloseableUtils.getInstance().getLong("launcher_chooser_option").toInt() in 3..4) {
                                OptionThreeChooserView.getProvider().getView(
                                    context
                                )
                            } else {
                                ChooserView.getProvider().getView(
                                    context
                                )
                            }
                    }
                    if (Settings.canDrawOverlays(context)) {
                        val params = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT
                        )
                        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                        params.x = 0
                        params.y = 0
                        addOverlayView(context, params, launcherChooserView!!)
                    } else {
                        showToast(context, launcherChooserView)
                    }
                    // Below API 30, preferences record that this is not the preferred launcher and
                    // that the mode is just_once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        (LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore)
                            .putBoolean("preferred_launcher", false)
                        (LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore)
                            .putString("current_launcher_mode", "just_once")
                    }
                }
            }
            // Disabled right after the HOME intent so FakeLauncherActivity does not remain as a
            // home target.
            pm.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            chooserListener?.chooserShown()
        }
    }

    /**
     * Requests ROLE_HOME; chooserShownTime, chooserPending and chooserShown are set before any
     * check, even when the role is already held and the method returns early.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestHomeRole(context: Context) {
        chooserShownTime = System.currentTimeMillis()
        chooserPending.set(true)
        chooserListener?.chooserShown()
        // The !! throws if the system returns no RoleManager.
        val roleManager: RoleManager = context.getSystemService(RoleManager::class.java)!!
        if (roleManager.isRoleAvailable(RoleManager.ROLE_HOME)) {
            if (roleManager.isRoleHeld(RoleManager.ROLE_HOME)) {
                return
            } else {
                // With a Launcher activity, the role request starts for result under request code
                // 24543; with none, a plain HOME intent is sent instead.
                val mainActivity = Launcher.getLauncher(context)
                val isOnBoardingComplete = (LauncherHelper.getInstance(context)
                    .delegate as SharedPreferencesDataStore).getBoolean(
                    "is_on_boarding_complete",
                    false
                )
                if (mainActivity != null) {
                    // The shown time and the analytics event are recorded only after onboarding is
                    // complete.
                    if (isOnBoardingComplete) {
                        (LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).putLong(
                            "chooser_shown_time", System.currentTimeMillis()
                        )
                        SearchFacade.logCustomEvent(
                            CustomAnalyticsEvent.Event.newEvent(
                                "Homescreen_Chooser_Shown"
                            )
                        )
                    }
                    val intent =
                        roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME)
                    mainActivity.startActivityForResult(intent, 24543)
                } else {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        } else {
            // When the device offers no home role, the system home settings screen opens instead.
            val intent = Intent(Settings.ACTION_HOME_SETTINGS)
            context.startActivity(intent)
        }
    }

    abstract fun runSetupMethod(userDefaultHomeMethod: String)

    abstract fun isDefaultHome(): Boolean

    /**
     * LauncherChooser sends chooserShown and chooserDismissed; the same listener is also passed to
     * UserConsentDialogFragment.
     */
    interface ChooserListener {

        fun chooserShown()

        fun userConsentDialogDismissed()

        fun chooserDismissed()
    }

    /**
     * Decides default status through RoleManager; roleManager is looked up once at construction
     * and is null if the context was already gone.
     */
    class RoleChooser(contextRef: WeakReference<Context>) : LauncherChooser(contextRef) {

        val roleManager: RoleManager? =
            contextRef.get()?.getSystemService(RoleManager::class.java)

        /**
         * Any exception from RoleManager counts as not being the default home.
         */
        override fun isDefaultHome(): Boolean {
            try {
                return roleManager != null && roleManager.isRoleHeld(RoleManager.ROLE_HOME)
            } catch (ignored: Exception) {
            }
            return false
        }

        override fun runSetupMethod(userDefaultHomeMethod: String) {
            // show_chooser_method raises the picker, user_consent_method adds a consent dialog,
            // user_settings_screen_method opens home settings, and any other key does nothing.
            when (userDefaultHomeMethod) {
                "show_chooser_method" -> showHomeChooser()
                "user_consent_method" -> {
                    val userConsentDialog = UserConsentDialogFragment(chooserListener)
                    val supportFragmentManager =
                        (this.contextRef.get() as? AppCompatActivity)?.supportFragmentManager ?: return
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(userConsentDialog, "default_launcher_user_consent")
                    // Allowing state loss lets the dialog be added after the activity saved its
                    // state, but it may then be lost when the activity is recreated.
                    transaction.commitAllowingStateLoss()
                }
                "user_settings_screen_method" -> {
                    contextRef.get()?.startActivity(Intent(Settings.ACTION_HOME_SETTINGS))
                }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every chooser instance, so the listener set most recently receives all
         * callbacks.
         */
        @JvmField
        var chooserListener: ChooserListener? = null

        /**
         * Reads the preferred HOME activities registered for this package; the result is true only
         * if at least one remains after filtering and all of them are from this package. An empty
         * list or any exception gives false.
         */
        @JvmStatic
        fun isOwnAppDefaultHome(context: Context): Boolean {
            var defaultHome: Boolean
            try {
                val intentFilter = IntentFilter(Intent.ACTION_MAIN)
                intentFilter.addCategory(Intent.CATEGORY_HOME)
                val packageName = context.packageName
                val components: MutableList<ComponentName> = ArrayList<ComponentName>()
                context.packageManager.getPreferredActivities(
                    ArrayList(listOf(intentFilter)),
                    components, packageName
                )
                val ignoredPreferredActivity =
                    RemoteConfigStore.getString("ignore_preferred_activity")
                // An empty remote value turns filtering off; otherwise every component whose class
                // name equals it is dropped, for example our own activity if it is named there.
                if (!TextUtils.isEmpty(ignoredPreferredActivity)) {
                    val iterator = components.iterator()
                    while (iterator.hasNext()) {
                        if (ignoredPreferredActivity == iterator.next().className)
                            iterator.remove()
                    }
                }
                defaultHome = components.isNotEmpty()
                if (defaultHome) {
                    for (componentName in components) {
                        if (packageName != componentName.packageName) {
                            defaultHome = false
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                defaultHome = false
            }
            return defaultHome
        }

        /**
         * True when HOME resolves to a concrete activity; the system ResolverActivity, which
         * resolves when there is no default, counts as none set.
         */
        @JvmStatic
        fun hasDefaultHomeSet(context: Context) =
            with(Intent()) {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_HOME)
                val resolveInfo = context.packageManager.resolveActivity(
                    this,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                return@with resolveInfo != null &&
                    resolveInfo.activityInfo.name != "com.android.internal.app.ResolverActivity"
            }
    }
}
