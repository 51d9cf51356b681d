package adcallback

/** Told when an app-open ad was asked for but none was ready to show. */
interface AdCallback {
    fun onAdUnavailable()
}
