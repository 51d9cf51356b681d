/*
 * Carries nullable crid and tt strings, nested in ExtX as cm.
 */
package com.welrovan.android.hotwords.data.models

data class CmX(
    val crid: String?,
    val tt: String?
)
