/*
 * Gson model holding the native ad payload read from the "native" JSON key.
 */
package com.welrovan.android.hotwords.data.models

import com.google.gson.annotations.SerializedName

data class Adm(
    @SerializedName("native")
    val native: RNative
)
