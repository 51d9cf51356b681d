package com.welrovan.android.wallpapers.data.models

import ih.q_2

/**
 * Fields without defaults must be present; id falls back to 0 and the last three to null.
 */
data class WpRawCategory(
    @q_2(
        name = "ImageLink"
    )
    var imageLink: String,

    @q_2(
        name = "Category"
    )
    var category: String,

    @q_2(
        name = "PictureName"
    )
    var pictureName: String,

    @q_2(
        name = "ImageThumb"
    )
    var imageThumb: String,

    @q_2(
        name = "id"
    )
    var id: Int = 0,

    @q_2(
        name = "Profile"
    )
    var profile: String? = null,

    @q_2(
        name = "Attribution"
    )
    var attribution: String? = null,

    @q_2(
        name = "Provider"
    )
    var provider: String? = null
)
