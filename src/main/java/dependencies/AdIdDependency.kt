package dependencies

import adid.AdIdListener
import adid.AdIdSource

/** Where the advertising id comes from and who is told about it. */
class AdIdDependency(val source: AdIdSource, val listener: AdIdListener) {
    /** Reads the id and hands it to the listener; returns it, or null when Play services cannot tell. */
    fun refresh(): String? {
        val adId = try {
            source.getAdId()
        } catch (e: Exception) {
            null
        }
        if (adId != null) listener.onAdIdReceived(adId)
        return adId
    }
}
