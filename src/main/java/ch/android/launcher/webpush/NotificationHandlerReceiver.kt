package ch.android.launcher.webpush

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import webpush.WebPushApi

/**
 * Receives the web-push notification's click, dismiss and button intents (WebPushApi.showNotification):
 * reports "nclick" or "nclose" with the post-back data, and a click opens the intent's URL.
 */
class NotificationHandlerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val postBackData = intent.getStringExtra("post_back_data")
        if (intent.action == "webpush_notification_dismiss") {
            WebPushApi().sendEvent("nclose", null, postBackData)
            return
        }
        WebPushApi().sendEvent("nclick", intent.getStringExtra("button_type"), postBackData)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(intent.getIntExtra("notification_id", 0))
        intent.data?.let {
            context.startActivity(Intent(Intent.ACTION_VIEW, it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
