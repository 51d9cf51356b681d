/*
 * Holds a list of Bid entries and the seat string, both mapped by Gson.
 */
package com.welrovan.android.hotwords.data.models

import com.google.gson.annotations.SerializedName

data class Seatbid(
    @SerializedName("bid") val bid : List<Bid>,
    @SerializedName("seat") val seat : String
)
