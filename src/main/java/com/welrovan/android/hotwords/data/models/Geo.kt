/*
 * Holds nullable region and country strings, nested in Device as geo.
 */
package com.welrovan.android.hotwords.data.models

data class Geo(
    val region: String?,
    val country: String?
)
