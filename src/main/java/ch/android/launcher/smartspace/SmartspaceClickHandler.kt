package ch.android.launcher.smartspace

import android.content.Context
import android.content.Intent
import android.view.View

/** Opens what a tap on the smartspace (at-a-glance) area points to; created lazily by the application. */
class SmartspaceClickHandler(private val context: Context) {
    /** A tap opens the clock's alarms. */
    fun handleClick(view: View) {
        context.startActivity(
            Intent("android.intent.action.SHOW_ALARMS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        )
    }
}
