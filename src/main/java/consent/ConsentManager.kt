/*
 * Holds process-wide consent state as a singleton. initialize reads "cmp_domain" and "cmp_code_id"
 * from RemoteConfigStore. Only when both are non-empty does it fill the shared CmpConfig, create a
 * CustomTabsLauncher and build the CmpManager, then query hasConsent. Otherwise only appName
 * changes and the other fields keep their earlier values.
 */
package consent

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.launcher.ui.CustomTabsLauncher
import net.consentmanager.sdk.CmpManager
import net.consentmanager.sdk.consentlayer.model.CmpConfig
import remoteconfig.RemoteConfigStore

object ConsentManager  {

    private var dialog: AlertDialog? = null
    private val tag = ConsentManager::class.java.simpleName
    private var appName: String? = null
    var dialogHelper: CustomTabsLauncher? = null
    private var cmpManager: CmpManager? = null



    fun dismissDialog() {
        try {
            // Any exception from dismiss is printed instead of thrown.
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun initialize(

        activity: Activity,
        appName: String,

    ) {
        this.appName = appName
        val cmpDomain = RemoteConfigStore.getString("cmp_domain")
        val cmpCodeId = RemoteConfigStore.getString("cmp_code_id")
        if (cmpDomain.isNotEmpty() && cmpCodeId.isNotEmpty()) {
            dialogHelper = CustomTabsLauncher(activity)
            CmpConfig.apply {
                domain = cmpDomain;
                // Inside apply, this is CmpConfig, so this line sets the config's appName, not
                // this object's field.
                this.appName = appName
                language = ""
                id = cmpCodeId;
                debugMode = false
            }
            // The manager gets the application context, while the callback adapters receive the
            // activity itself.
            cmpManager = CmpManager.createInstance(
                activity.applicationContext,
                CmpConfig,
                androidx.window.embedding.f_2(activity),
                null,
                app.network2.CallbackAdapter(activity),
                app.ui.CallbackAdapter(activity),
                null)


            cmpManager?.hasConsent()

        }
    }


}
