/*
 * Describes one impression entry in a request; every field is nullable.
 */
package com.welrovan.android.hotwords.data.models

data class Imp(
    val ext: ExtX?,
    val id: String?,
    val native: Native?,
    val secure: Int?
)
