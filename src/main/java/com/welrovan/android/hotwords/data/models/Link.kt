/*
 * Maps one JSON object whose url key fills the url field.
 */
package com.welrovan.android.hotwords.data.models

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("url")
    val url: String
)
