/*
 * Decides when the home screen plays its one-time swipe hint animations and records which ones
 * were shown. The helper registers as a state listener when created. Each transition to NORMAL on
 * the default launcher re-runs showAnimationsIfNeeded, which checks for the plain home screen, the
 * remote config switches and the shown flags in preferences before asking the callback to play an
 * animation. Reaching ALL_APPS marks the swipe up hint as seen, and once nothing is left to show,
 * the helper stops listening.
 */
package app.qualalio

import android.content.Context
import android.util.Log
import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import com.android.launcher3.LauncherStateManager
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore

class QualaLioHelper(val launcher: Launcher?, val callback: QualaLioCallback?) : LauncherStateManager.StateListener {

    init {
        // Registered once here and removed only after every enabled animation has been shown. A
        // null launcher means no state callbacks at all.
        launcher?.stateManager?.addStateListener(this)
    }

    /**
     * Returns true when nothing is left to show: both switches are off, or each switched-on
     * animation is already shown. For example, with both switches on, plus one shown and swipe up
     * not shown, the result is false.
     */
    fun areAnimationsEnabled(): Boolean {
        val isPlusOneShown = isPlusOneShown()
        val isSwipeUpShown = isSwipeUpShown()

        val newConfigIsPlusOneEnabled = RemoteConfigStore.getBoolean("platform_plusone_screen_swipe_left_animation_enabled")
        val newConfigIsSwipeUpEnabled = RemoteConfigStore.getBoolean("platform_appdrawer_swipe_up_animation_enabled")

        if (!newConfigIsPlusOneEnabled && !newConfigIsSwipeUpEnabled) {
            return true
        } else {
            if (!newConfigIsPlusOneEnabled) {
                return isSwipeUpShown
            } else if (!newConfigIsSwipeUpEnabled) {
                return isPlusOneShown
            } else {
                return isPlusOneShown && isSwipeUpShown
            }
        }
    }

    /**
     * Null when launcher is null, so every flag reads as false and every write is skipped.
     */
    val prefs: SharedPreferencesDataStore?
        get() = launcher?.let { LauncherHelper.getInstance(it).delegate as SharedPreferencesDataStore? }

    fun showAnimationsIfNeeded() {
        // Don't run animations if Launcher3 is not the default launcher
        if (launcher != null && !launcher.isDefaultLauncher) {
            return
        }

        Log.e("QualaLio", "state:${launcher?.stateManager?.state}")
        Log.e("QualaLio", "sidebar:${launcher?.isSidebarVisible}")
        Log.e("QualaLio", "floatView:${AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher)}")

        // Only run animations on the plain home screen
        if (launcher == null || !launcher.isInState(LauncherState.NORMAL) || launcher.isSidebarVisible || AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher) != null) {
            return
        }

        // Here the callback hears that the animations are complete and the listener is removed, so
        // later transitions no longer re-run this check.
        if (areAnimationsEnabled()) {
            callback?.onHomeAnimationsCompleted()
            // Nothing is left to show, stop listening for state changes
            if (areAnimationsEnabled()) {
                launcher?.stateManager?.removeStateListener(this)
            }
            return
        }

        // The plus one animation has priority over the swipe up animation
        if (prefs?.getBoolean("sidebar_intro_shown", false) == true) {
            if (!isPlusOneShown() && RemoteConfigStore.getBoolean("platform_plusone_screen_swipe_left_animation_enabled")) {
                if (launcher?.currentWorkspaceScreen == 0) {
                    callback?.showPlusOneAnimation()
                }
            } else if (!isSwipeUpShown() && RemoteConfigStore.getBoolean("platform_appdrawer_swipe_up_animation_enabled") && launcher?.currentWorkspaceScreen == 0) {
                // The swipe up hint is also skipped once the app drawer has been opened, because
                // reaching ALL_APPS sets this flag.
                if (prefs?.getBoolean("animation_home_appcontainer_shown", false) != true) {
                    callback?.showSwipeUpAnimation()
                }
            }
        }
    }

    fun isPlusOneShown(): Boolean {
        return prefs?.getBoolean("animation_home_plus_one_shown", false) ?: false
    }

    fun isSwipeUpShown(): Boolean {
        return prefs?.getBoolean("animation_home_swipe_up_shown", false) ?: false
    }

    // 4096 marks the swipe left to the plus one screen, 8192 the swipe up to the app drawer
    fun markAnimationShown(flag: Int) {
        // Any other flag returns without writing anything.
        val key: String = when (flag) {
            4096 -> "animation_home_plus_one_shown"
            8192 -> "animation_home_swipe_up_shown"
            else -> return
        }
        prefs?.putBoolean(key, true)
    }

    override fun onStateTransitionStart(toState: LauncherState?) { }

    override fun onStateTransitionComplete(finalState: LauncherState?) {
        Log.e("QualaLio", "state completed: $finalState")
        // Only the default launcher re-checks the animations on return to NORMAL.
        if (finalState == LauncherState.NORMAL) {
            if (launcher != null && launcher.isDefaultLauncher) {
                showAnimationsIfNeeded()
            }
        } else if (finalState == LauncherState.ALL_APPS) {
            // Opening the app drawer counts as having seen the swipe up animation
            prefs?.putBoolean("animation_home_appcontainer_shown", true)
            markAnimationShown(8192)
        }
    }

    companion object {
        @JvmField
        var lastSwipeFlag: Int = Int.MIN_VALUE
    }
}
