/*
 * Defines gesture actions, each a GestureHandler that gives a display name from a string resource
 * and an action in onGestureTrigger. Handlers that only start an activity extend
 * IntentGestureHandler, which builds the intent, adds FLAG_ACTIVITY_NEW_TASK and starts it from
 * the launcher. The others act on the launcher directly (back, state changes, app search) or go
 * through system services (locking, the status bar, the screen timeout). StartAppGestureHandler
 * acts on a component that is chosen through its config intent and saved back into its JSON
 * config.
 */
package ch.android.launcher.gestures.handlers

import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.View
import com.android.launcher3.LauncherState
import com.android.launcher3.R
import gesture.GestureController
import gesture.GestureHandler
import org.json.JSONObject

// The handlers GestureAdapter offers, written from it: a label and what the gesture does.

/** A handler that starts an activity; a missing activity does nothing. */
abstract class IntentGestureHandler(context: Context, config: JSONObject?, private val label: Int) : GestureHandler(context, config) {
    /**
     * The getter resolves the resource on every read instead of caching the string.
     */
    override val displayName: String get() = context.getString(label)

    abstract fun intent(controller: GestureController): Intent?

    override fun onGestureTrigger(controller: GestureController, view: View?) {
        // A subclass that returns null makes the trigger do nothing.
        val intent = intent(controller) ?: return
        try {
            controller.launcher.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }
}

/** Expands a status bar panel ("expandNotificationsPanel" or "expandSettingsPanel", hidden StatusBarManager calls). */
private fun expandStatusBar(context: Context, method: String) {
    try {
        // The service is looked up by its raw name and its method by reflection. Any reflective or
        // runtime failure is caught, so the gesture then does nothing.
        val sbm = context.getSystemService("statusbar")
        sbm?.javaClass?.getMethod(method)?.invoke(sbm)
    } catch (e: ReflectiveOperationException) {
    } catch (e: RuntimeException) {
    }
}

class OpenCustomNotificationGestureHandler(context: Context, config: JSONObject?) :
    IntentGestureHandler(context, config, R.string.action_notification_settings) {
    /**
     * Opens the system notification settings page for this app's own package.
     */
    override fun intent(controller: GestureController) = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
}

class PressBackGestureHandler(context: Context, config: JSONObject?) : GestureHandler(context, config) {
    override val displayName: String get() = context.getString(R.string.action_press_back)
    /**
     * Acts as though back was pressed in the launcher activity.
     */
    override fun onGestureTrigger(controller: GestureController, view: View?) = controller.launcher.onBackPressed()
}

/** Locks the screen; needs the launcher to be a device admin, so it is never offered. */
open class SleepGestureHandler(context: Context, config: JSONObject?) : GestureHandler(context, config) {
    override val displayName: String get() = context.getString(R.string.action_sleep)
    override fun onGestureTrigger(controller: GestureController, view: View?) {
        try {
            // lockNow throws SecurityException when the app is not an active device admin, and
            // that exception is swallowed here.
            context.getSystemService(DevicePolicyManager::class.java)?.lockNow()
        } catch (e: SecurityException) {
        }
    }
}

/** Sleeps by the screen timeout: asks for the settings permission first when it is missing. */
class SleepGestureHandlerTimeout(context: Context, config: JSONObject?) : GestureHandler(context, config) {
    override val displayName: String get() = context.getString(R.string.action_sleep_timeout)
    override fun onGestureTrigger(controller: GestureController, view: View?) {
        if (Settings.System.canWrite(context)) {
            // The old timeout is read before it is set to 0 because the receiver below puts it
            // back.
            val previous = Settings.System.getString(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 0)
            // The receiver is registered only when there is a non-zero value to restore. It
            // unregisters itself on the first SCREEN_OFF, so it restores once. It is registered on
            // the application context, which is not bound to the launcher activity.
            if (previous != null && previous != "0") context.applicationContext.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(c: Context, i: Intent) {
                    c.applicationContext.unregisterReceiver(this)
                    Settings.System.putString(c.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, previous)
                }
            }, IntentFilter(Intent.ACTION_SCREEN_OFF))
        } else {
            // Without write access to system settings, the timeout is left untouched and this
            // app's page for granting that access opens instead.
            controller.launcher.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                .setData(android.net.Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

class OpenDrawerGestureHandler(context: Context, config: JSONObject?) : GestureHandler(context, config) {
    override val displayName: String get() = context.getString(R.string.action_open_drawer)
    /**
     * Moves the launcher into its all-apps state with animation.
     */
    override fun onGestureTrigger(controller: GestureController, view: View?) =
        controller.launcher.stateManager.goToState(LauncherState.ALL_APPS, true)
}

/** Opens the system's widget picker. */
class OpenWidgetsGestureHandler(context: Context, config: JSONObject?) :
    IntentGestureHandler(context, config, R.string.action_open_widgets) {
    override fun intent(controller: GestureController) = Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_PICK)
}

/** Opens the launcher's settings (its ACTION_APPLICATION_PREFERENCES activity). */
class OpenSettingsGestureHandler(context: Context, config: JSONObject?) :
    IntentGestureHandler(context, config, R.string.action_open_settings) {
    /**
     * Restricting the intent to this package makes it resolve to the launcher's own settings
     * screen rather than another app's.
     */
    override fun intent(controller: GestureController) =
        Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(context.packageName)
}

/** Opens the recent apps screen. */
class OpenOverviewGestureHandler(context: Context, config: JSONObject?) :
    IntentGestureHandler(context, config, R.string.action_open_overview) {
    /**
     * Names a class inside this app. If that class is not present, the start throws
     * ActivityNotFoundException and nothing happens.
     */
    override fun intent(controller: GestureController) = Intent().setClassName(context, "com.android.quickstep.RecentsActivity")
}

class StartGlobalSearchGestureHandler(context: Context, config: JSONObject?) :
    IntentGestureHandler(context, config, R.string.action_global_search) {
    /**
     * Any app that handles web search can answer the intent. If none does, the gesture does
     * nothing.
     */
    override fun intent(controller: GestureController) = Intent(Intent.ACTION_WEB_SEARCH)
}

/** Opens the drawer, then the app search (the app-search provider). */
class StartAppSearchGestureHandler(context: Context, config: JSONObject?) : GestureHandler(context, config) {
    override val displayName: String get() = context.getString(R.string.action_app_search)
    /**
     * Creates a new provider, bound to the current launcher, on every trigger.
     */
    override fun onGestureTrigger(controller: GestureController, view: View?) =
        ch.android.launcher.globalsearch.providers.AppSearchSearchProvider(controller.launcher).startSearch()
}

class NotificationsOpenGestureHandler(context: Context, config: JSONObject?) : GestureHandler(context, config) {
    override val displayName: String get() = context.getString(R.string.action_open_notifications)
    /**
     * Goes through the reflective helper above, so on failure the gesture does nothing.
     */
    override fun onGestureTrigger(controller: GestureController, view: View?) = expandStatusBar(context, "expandNotificationsPanel")
}

/** Opens the launcher's overlay, the sidebar (minus-one) page, by the HOME intent that asks for it. */
class OpenOverlayGestureHandler(context: Context, config: JSONObject?) :
    IntentGestureHandler(context, config, R.string.action_open_overlay) {
    /**
     * Addresses the running launcher's own class explicitly and carries the show_sidebar_direct
     * extra for that class to read.
     */
    override fun intent(controller: GestureController) =
        Intent(context, controller.launcher.javaClass).putExtra("show_sidebar_direct", true)
}

class StartAssistantGestureHandler(context: Context, config: JSONObject?) :
    IntentGestureHandler(context, config, R.string.action_assistant) {
    override fun intent(controller: GestureController) = Intent(Intent.ACTION_ASSIST)
}

class StartVoiceSearchGestureHandler(context: Context, config: JSONObject?) :
    IntentGestureHandler(context, config, R.string.action_voice_search) {
    override fun intent(controller: GestureController) = Intent(Intent.ACTION_VOICE_COMMAND)
}

/** Opens the recent apps through the launcher's overview state. */
class OpenRecentsGestureHandler(context: Context, config: JSONObject?) : GestureHandler(context, config) {
    override val displayName: String get() = context.getString(R.string.action_open_recents)
    /**
     * Uses the launcher's own OVERVIEW state with animation rather than starting a separate
     * activity.
     */
    override fun onGestureTrigger(controller: GestureController, view: View?) =
        controller.launcher.stateManager.goToState(LauncherState.OVERVIEW, true)
}

/** Starts an app the user picks in its config activity (the system's activity picker); config {"target": component}. */
class StartAppGestureHandler(context: Context, config: JSONObject?) : GestureHandler(context, config) {
    /**
     * Null when there is no config or when its target does not parse as a flattened component
     * name.
     */
    private var target: ComponentName? = config?.optString("target")?.let { ComponentName.unflattenFromString(it) }

    /**
     * Shows the generic label until a target is set, then fills the picked app's label into the
     * named string.
     */
    override val displayName: String
        get() = target?.let { context.getString(R.string.action_open_app_named, appLabel(it)) }
            ?: context.getString(R.string.action_open_app)

    /**
     * The picker lists launchable activities (MAIN with LAUNCHER), and the component of the picked
     * one is what onConfigResult reads.
     */
    override fun createConfigIntent(): Intent = Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

    override fun onConfigResult(data: Intent?) {
        // A pick that returns null data clears the target.
        target = data?.component
    }

    /**
     * With no target this returns null, and the constructor reads a null config back as no target.
     */
    override fun saveConfig(): JSONObject? = target?.let { JSONObject().put("target", it.flattenToString()) }

    override fun onGestureTrigger(controller: GestureController, view: View?) {
        // Does nothing until a target is chosen. The triggering view, which may be null, is passed
        // on to startActivitySafely.
        val component = target ?: return
        controller.launcher.startActivitySafely(view, Intent(Intent.ACTION_MAIN).setComponent(component), null, null)
    }

    /**
     * Falls back to the package name when the activity is no longer installed, so the display name
     * still renders.
     */
    private fun appLabel(component: ComponentName): CharSequence = try {
        context.packageManager.getActivityInfo(component, 0).loadLabel(context.packageManager)
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        component.packageName
    }
}
