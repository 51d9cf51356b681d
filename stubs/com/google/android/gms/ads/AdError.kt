// Stand-in for Google Mobile Ads' AdError (Ad Manager is not served): a code, a message and a domain.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}
