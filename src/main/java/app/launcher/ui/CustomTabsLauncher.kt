/*
 * Opens URLs in a Chrome custom tab. The constructor binds to Chrome's custom tabs service through
 * CustomTabsConnection, which sets client later when the bind completes; launchUrl creates a
 * session from that client when one is present and otherwise builds the tab without a session.
 * disconnect() unbinds and clears the client and session.
 */
package app.launcher.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import com.android.launcher3.R
import com.welrovan.android.model.CustomChromeActionButton

class CustomTabsLauncher(val context: Context) {
    private var connection: CustomTabsConnection? = null
    var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null

    companion object {
        const val defaultFlag = 0
    }

    init {
        // client is always null during construction, so every new launcher attempts a bind.
        if (client == null) {
            val newConnection = CustomTabsConnection(this)
            connection = newConnection
            if (!CustomTabsClient.bindCustomTabsService(
                    context,
                    "com.android.chrome",
                    newConnection
                )
            ) {
                // A failed bind leaves connection null, so disconnect() does nothing and launchUrl
                // never gets a session.
                connection = null
            }
        }
    }

    fun launchUrl(
        url: String,
        color: Int = R.color.search_custom_chrome_tab,
        button: CustomChromeActionButton? = null,
        noVoice: Boolean = false
    ) {
        try {
            val currentClient = client
            // The client is set by CustomTabsConnection once the bind completes; until then the
            // tab is built without a session.
            if (currentClient == null) {
                session = null
            } else if (session == null) {
                // The session is created once and reused for later launches on this launcher.
                session = currentClient.newSession(CustomTabsSessionCallback())
            }
            val builder =
                CustomTabsIntent.Builder(session)
            builder.setShowTitle(true)
            // The color argument is used only when noVoice is true; for example, launchUrl(url,
            // someColor) still gets search_custom_chrome_tab.
            val chromeTabColor = if (noVoice) {
                ContextCompat.getColor(context, color)
            } else {
                ContextCompat.getColor(context, R.color.search_custom_chrome_tab)
            }
            builder.setToolbarColor(chromeTabColor)
            button?.let {
                builder.setActionButton(
                    it.icon,
                    it.description,
                    it.pendingIntent,
                    it.tint
                )
            }
            val customTabsIntent = builder.build()
            val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
            serviceIntent.setPackage("com.android.chrome")
            val resolveInfos = context.packageManager
                .queryIntentServices(serviceIntent, defaultFlag)

            // Chrome is pinned only if it exposes the custom tabs service; otherwise the system
            // picks a handler for the URL.
            if (resolveInfos.isNotEmpty()) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
            if (context !is Activity)
                // setFlags replaces the intent's flags with FLAG_ACTIVITY_NEW_TASK, which a
                // non-Activity context needs in order to start an activity.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (exception: Exception) {
            // Errors, including having no activity for the URL, are caught here and do not reach
            // the caller.
            if (exception !is ActivityNotFoundException) {
                exception.toString()
            }
        }
    }

    fun disconnect() {
        connection?.let {
            // Clearing client and session makes a later launchUrl build a tab without a session.
            context.unbindService(it)
            client = null
            session = null
        }
    }
}
