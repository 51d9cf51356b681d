/*
 * Pairs a nullable id, required value and Title, any of which may be absent.
 */
package com.welrovan.android.hotwords.data.models

data class Asset(
    val id: Int?,
    val required: Int?,
    val title: Title?
)
