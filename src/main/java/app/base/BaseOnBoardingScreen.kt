/*
 * Base for onboarding activities. onCreate optionally asks for the notification permission after a
 * short delay and logs a one-time app-initiated event, guarded by a stored flag. finish marks
 * onboarding complete in the same preferences store. A companion helper swaps fragments in an
 * onboarding screen's container with a slide animation.
 */
package app.base

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.analytics.SearchFacade
import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.onboarding.OnBoardingScreen
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore

open class BaseOnBoardingScreen : AppCompatActivity() {

    /**
     * Lazily resolved preferences store, also read by WelcomeEventCoroutine.
     */
    val prefs: SharedPreferencesDataStore by lazy {
        LauncherHelper.getInstance(this).delegate as SharedPreferencesDataStore
    }

    /**
     * Final, so every finish, however triggered, sets the onboarding-complete flag after the
     * activity is finished.
     */
    final override fun finish() {
        super.finish()
        (LauncherHelper.getInstance(this).delegate as SharedPreferencesDataStore)
            .putBoolean("is_on_boarding_complete", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature must be requested before super.onCreate sets up content; on API 30
        // and above this step is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)

        // When the remote flag is on, the request runs 500 ms later on the main thread, and only
        // on API 33 and above, where POST_NOTIFICATIONS is a runtime permission.
        if (RemoteConfigStore.getBoolean("notification_permission_onstartup_enable")) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }, 500)
        }

        val preferences = LauncherHelper.getInstance(this).delegate as SharedPreferencesDataStore
        // The event fires only on the first launch with a fresh store; setting the flag afterwards
        // makes later launches skip it.
        if (!preferences.getBoolean("is_app_initiated", false)) {
            val event: CustomAnalyticsEvent = CustomAnalyticsEvent.Event.newEvent("on_app_initiated")
            SearchFacade.logCustomEvent(event)
            preferences.putBoolean("is_app_initiated", true)
        }
    }

    /**
     * On API 30 and above, status and navigation bars are hidden through the insets controller and
     * reappear briefly on swipe; nothing happens if the controller is null. Older versions set
     * FLAG_FULLSCREEN instead.
     */
    fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * Registered during construction, because registration must happen before the activity is
     * started. The answer is recorded (androidx.window.embedding.d_2).
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), androidx.window.embedding.d_2(this)
        )

    companion object {
        const val DEFAULT_VALUE: Int = 0

        // Replaces fragment_container's contents with a slide-in-right, slide-out-left animation
        // and no back stack entry, so Back does not return to the previous fragment.
        fun replaceFragment(activity: OnBoardingScreen, fragment: BaseFragment<*>) {
            activity.supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                replace(R.id.fragment_container, fragment)
                commit()
            }
        }
    }
}
