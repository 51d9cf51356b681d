/*
 * Pairs an integer id with its RTitle, read by Gson from keys id and title.
 */
package com.welrovan.android.hotwords.data.models

import com.google.gson.annotations.SerializedName

data class RAsset(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: RTitle
)
