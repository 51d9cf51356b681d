/*
 * Holds one nullable integer len and no other field.
 */
package com.welrovan.android.hotwords.data.models

data class Title (
    val len: Int?
)
