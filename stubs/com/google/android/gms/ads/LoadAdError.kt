// Stand-in for Google Mobile Ads' LoadAdError (Ad Manager is not served).
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
