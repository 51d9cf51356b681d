/*
 * Turns a queued task into either a web push notification or one of three launcher callbacks,
 * chosen by the integer type. For type 0, the payload map goes through Gson into a
 * NotificationMessage, and the button widgets come from a nested JSON string. The targeting rule
 * in miscParam is then checked, the icon and big image are loaded synchronously with Glide, and
 * everything is passed to WebPushApi.showNotification. Delivery and non-display are reported
 * through the owner's sendEvent, which runs the network call off this thread. Any failure along
 * the way is logged and the notification is dropped.
 */
package webpush

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import ch.android.launcher.LawnchairApp
import ch.android.launcher.LauncherChooser
import ch.android.launcher.webpush.model.NotificationMessage
import model.NotificationWidget
import app.analytics.SearchFacade
import com.android.launcher3.LauncherModel
import com.android.launcher3.Workspace
import com.android.launcher3.allapps.AllAppsContainerView
import com.android.launcher3.allapps.AllAppsRecyclerView
import com.android.launcher3.model.BaseLoaderResults
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android.model.CustomAnalyticsEvent

class NotificationTask(
    private val type: Int,
    private val payload: Any?,
    private val extra: Any?,
) : Runnable {
    // Type 0 handles a web push payload, the other types run launcher callbacks
    override fun run() {
        // The casts are unchecked, so a payload or extra of the wrong class for its type throws
        // ClassCastException from run, outside any try block.
        when (type) {
            0 -> {
                processNotification(payload as Map<String?, Any?>, extra as WebPushApi)
            }
            1 -> {
                Workspace.j(payload as Runnable, extra as Runnable)
            }
            2 -> {
                AllAppsContainerView.f(payload as AllAppsContainerView,extra as AllAppsRecyclerView)
            }
            else -> {
                BaseLoaderResults.h(payload as BaseLoaderResults,(extra as LauncherModel.CallbackTask))

            }
        }

    }

    private fun processNotification(notification: Map<String?, Any?>?, owner: WebPushApi) {
        try {
            val gson = Gson()
            val notificationJsonElement = gson.toJsonTree(notification)
            // Converts the untyped map straight into a JSON tree and then into the message,
            // without formatting an intermediate string.
            val message = gson.fromJson(notificationJsonElement,NotificationMessage::class.java)
            val widgetsListType = object : TypeToken<List<NotificationWidget>>() {}.type
            // widgetsJson is a JSON string inside the payload, so it needs its own parse. A null
            // string gives a null list, and the notification then gets no action buttons.
            val widgetsList: List<NotificationWidget>? =
                gson.fromJson(message.widgetsJson, widgetsListType)


            // Returns before the delivery event, so a payload without both texts reports nothing
            // at all.
            if (TextUtils.isEmpty(message.title) || TextUtils.isEmpty(message.message)) {
                return
            }
            // Delivery is reported before targeting is decided, so a payload that fails targeting
            // sends both ndelivered and nnotdisplayed.
            owner.sendEvent("ndelivered", null, message.postBackData)
            val shouldShow: Boolean
            val miscParam = message.miscParam
            // A "mode" target shows the notification only when the default-home state matches ("always" = is default home)
            shouldShow = if (miscParam.isNullOrEmpty() || !miscParam.contains(
                    "mode"
                )
            ) {
                true
            } else {
                // Plain substring matching. A miscParam containing "mode" but not "always" shows
                // only when this app is not the default home.
                val isAlways = miscParam.contains("always")
                val helper: LauncherChooser = WebPushApi.helperLazy.value
                val isDefaultHome = LauncherChooser.isOwnAppDefaultHome(
                    LawnchairApp.getContext()
                )
                if (isAlways) isDefaultHome else !isDefaultHome
            }
            if (!shouldShow) {
                owner.sendEvent(
                    "nnotdisplayed",
                    null,
                    message.postBackData
                )
                // The reason "target_mismatch" tells this case apart from the
                // "notifications_disabled" reason that showNotification sends when the system
                // blocks posting.
                val event = CustomAnalyticsEvent.Event
                    .newEvent("targeting_mismatch")
                    .addProperty("reason", "target_mismatch")
                    .addProperty("misc_param", message.miscParam)

                SearchFacade.getCustomEvent(event)
                return
            }
            var iconBitmap: Bitmap? = null
            // Empty icon or image fields skip loading and leave the bitmap null, which
            // showNotification treats as absent.
            if (message.icon.isNotEmpty()) {
                iconBitmap = loadBitmap(message.icon)
            }
            var imageBitmap: Bitmap? = null
            if (message.image.isNotEmpty()) {
                imageBitmap = loadBitmap(message.image)
            }
            owner.showNotification(
                message, iconBitmap, widgetsList, imageBitmap
            )
        } catch (e: Exception) {
            // Also catches failed image loads, so one bad image URL suppresses the whole
            // notification.
            Log.e("##WebPushApi##", "processNotification: $e")
        }
    }

    /**
     * submit().get() blocks the calling thread until Glide finishes decoding, and throws if the
     * load fails. That is why this task must not run on the main thread.
     */
    private fun loadBitmap(url: String?): Bitmap? {
        return Glide.with(LawnchairApp.getContext()).asBitmap().load(
            url
        ).submit().get()
    }
}
