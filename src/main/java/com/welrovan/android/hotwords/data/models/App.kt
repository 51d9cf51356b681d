/*
 * Describes an app with all fields nullable; `package` needs backticks as a Kotlin keyword.
 */
package com.welrovan.android.hotwords.data.models

data class App(
    val domain: String?,
    val name: String?,
    val `package`: String?,
    val publisher: Publisher?,
    val storeurl: String?,
    val ver: String?
)
