package com.welrovan.android.hotwords.data.models

/**
 * Combines a required NativeX with an optional ver string.
 */
data class Request(
    val native: NativeX,
    val ver: String?,
)
