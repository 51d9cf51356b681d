package sesame

import android.content.Context
import android.content.pm.PackageManager
import ninja.sesame.lib.bridge.v1.SesameFrontend
import ninja.sesame.lib.bridge.v1.SesameInitOnComplete

/** The Sesame app (shortcut search) as the launcher's search provider and shortcut source. */
object SesameSupport {
    const val PROVIDER_ID = "ninja.sesame.app.edge"

    @JvmStatic
    fun isInstalled(context: Context) = try {
        context.packageManager.getApplicationInfo(PROVIDER_ID, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** With Sesame installed, connects to it; on connect the library hands it the apps' shortcuts. */
    @JvmStatic
    fun init(context: Context) {
        if (!isInstalled(context)) return
        SesameFrontend.init(context, object : SesameInitOnComplete {
            override fun onConnect() {}
            override fun onDisconnect() {}
        })
    }
}
