/*
 * Wraps a single nullable cid string, nested in Ext as cm.
 */
package com.welrovan.android.hotwords.data.models

data class Cm(
    val cid: String?
)
