/*
 * Holds nullable geo, ifa and ua; ip is typed Any?, accepting any JSON value.
 */
package com.welrovan.android.hotwords.data.models

data class Device(
    val geo: Geo?,
    val ifa: String?,
    val ua: String?,
    val ip: Any?
)
