/*
 * Service connection that hands the bound custom tabs client to its CustomTabsLauncher, warms the
 * browser up on connect, and clears the client on disconnect so the launcher builds tabs without a
 * session.
 */
package app.launcher.ui

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsConnection(private val connectivityMonitor: CustomTabsLauncher) :
    CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        connectivityMonitor.client = client
        client.warmup(0L)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        connectivityMonitor.client = null
    }
}
