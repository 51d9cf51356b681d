/*
 * Clears the shared ad cache's ad units without checking expiry.
 */
package com.android.launcher3

import app.ads3.AdManagerCache

fun LauncherViewModel.destroyAllAdsIfExpired() {
    AdManagerCache.instance.clearAdUnits()
}
