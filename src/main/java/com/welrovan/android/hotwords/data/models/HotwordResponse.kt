/*
 * Maps a hotword response from JSON with Gson, each field bound to its SerializedName key.
 */
package com.welrovan.android.hotwords.data.models

import com.google.gson.annotations.SerializedName

data class HotwordResponse(
    @SerializedName("ext")
    val ext: RExt,
    @SerializedName("id")
    val id: String,
    @SerializedName("seatbid")
    val seatbid: List<Seatbid>
)
