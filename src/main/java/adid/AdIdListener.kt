package adid

import app.datastore.getRepository

/** Keeps the advertising id once read, under the key that analytics reads it by. */
class AdIdListener {
    fun onAdIdReceived(adId: String?) {
        getRepository().putString("advertising_id", adId)
    }
}
