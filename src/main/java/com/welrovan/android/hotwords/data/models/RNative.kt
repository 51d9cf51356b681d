/*
 * Gson fills assets, imptrackers and link from same-named keys, so absent keys can leave these
 * non-null types null.
 */
package com.welrovan.android.hotwords.data.models

import com.google.gson.annotations.SerializedName

data class RNative(
    @SerializedName("assets") val assets : List<RAsset>,
    @SerializedName("imptrackers") val imptrackers : List<String>,
    @SerializedName("link") val link : Link
)
