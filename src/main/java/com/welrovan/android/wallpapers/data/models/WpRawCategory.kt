/*
 * Moshi model for one wallpaper entry, where each @Json annotation maps a capitalised JSON key
 * such as "ImageLink" onto a property.
 */
package com.welrovan.android.wallpapers.data.models

import com.squareup.moshi.Json

/**
 * The last four properties have defaults: id is 0 and profile, attribution and provider are null.
 */
data class WpRawCategory(
    @Json(
        name = "ImageLink"
    )
    var imageLink: String,

    @Json(
        name = "Category"
    )
    var category: String,

    @Json(
        name = "PictureName"
    )
    var pictureName: String,

    @Json(
        name = "ImageThumb"
    )
    var imageThumb: String,

    @Json(
        name = "id"
    )
    var id: Int = 0,

    @Json(
        name = "Profile"
    )
    var profile: String? = null,

    @Json(
        name = "Attribution"
    )
    var attribution: String? = null,

    @Json(
        name = "Provider"
    )
    var provider: String? = null
)
