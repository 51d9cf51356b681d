/*
 * Wraps one non-null Request as the native part of an impression.
 */
package com.welrovan.android.hotwords.data.models

data class Native(
    val request: Request
)
