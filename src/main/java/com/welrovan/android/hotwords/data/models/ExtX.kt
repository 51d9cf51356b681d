/*
 * Holds optional CmX, HwParams and size; logging_params is the only non-null field.
 */
package com.welrovan.android.hotwords.data.models

data class ExtX(
    val cm: CmX?,
    val hw_params: HwParams?,
    val logging_params: String,
    val size: String?
)
