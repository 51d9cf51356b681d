/*
 * Carries one text string, read by Gson from the JSON key text.
 */
package com.welrovan.android.hotwords.data.models

import com.google.gson.annotations.SerializedName

data class RTitle(
    @SerializedName("text") val text : String
)
