/*
 * Carries two nullable strings, duid and uid, either possibly absent.
 */
package com.welrovan.android.hotwords.data.models

data class ExtXX(
    val duid: String?,
    val uid: String?
)
