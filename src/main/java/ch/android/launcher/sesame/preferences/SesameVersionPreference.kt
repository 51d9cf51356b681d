/*
 * A preference that shows the SesameFrontend version as its summary. A tap opens the integration
 * config screen, but only when SesameSupport reports the app as installed.
 */
package ch.android.launcher.sesame.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import ninja.sesame.lib.bridge.v1.SesameFrontend
import sesame.SesameSupport

class SesameVersionPreference(context: Context, attrs: AttributeSet?) :
    Preference(context, attrs) {

    init {
        setSummary(SesameFrontend.getVersion())
    }

    override fun onClick() {
        super.onClick()
        if (SesameSupport.isInstalled(context)){
            context.startActivity(SesameFrontend.createConfigIntegrationIntent())
        }
    }
}
