// Stand-in for Ad Manager's ad request (Ad Manager is not served): carries nothing.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor() {
    class Builder {
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}
