/*
 * Holds one hotword entry for the popular-words search list, rendered through LayoutHolder with
 * the cell_search_popular_word layout.
 */
package com.welrovan.android.hotwords.data.models

import androidx.annotation.Keep
import app.base.LayoutHolder
import com.android.launcher3.R

@Keep
data class Hotword(
    val id: String,
    val td: String?,
    val keyword: String,
    val redirectUrl:String,
    val typeTag:String,
    val trackingUrls: ArrayList<String>,

    var isInSearchMode: Boolean = false,
    var fromCache: Boolean = false
) : LayoutHolder(R.layout.cell_search_popular_word) {
    /** The row icons of the variant search screens. */
    var variantIconStart = -1
    var variantIconEnd = -1
}
