package adid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** Reads the device's advertising id from Play services; blocks, so it must not run on the main thread. */
class AdIdSource(context: Context) {
    private val appContext = context.applicationContext ?: context

    fun getAdId(): String? = AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
}
