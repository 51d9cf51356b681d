/*
 * One bid with its Adm, advertiser domains, ids and Int price; Gson does not enforce the non-null
 * types when keys are missing.
 */
package com.welrovan.android.hotwords.data.models

import com.google.gson.annotations.SerializedName

data class Bid(
    @SerializedName("adm")
    val adm: Adm,
    @SerializedName("adomain")
    val adomain: List<String>,
    @SerializedName("id")
    val id: String,
    @SerializedName("impid")
    val impid: String,
    @SerializedName("price")
    val price: Int
)
