/*
 * Holds an optional asset list plus optional integer and string settings, all nullable.
 */
package com.welrovan.android.hotwords.data.models

data class NativeX (
    val assets: List<Asset>?,
    val context: Int?,
    val contextsubtype: Int?,
    val plcmtcnt: Int?,
    val plcmttype: Int?,
    val ver: String?,
)
