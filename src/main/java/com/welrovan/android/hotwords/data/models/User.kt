/*
 * Holds one nullable keywords value as a single string, not a list.
 */
package com.welrovan.android.hotwords.data.models

data class User (
    val keywords: String?
)
