/*
 * Wraps one Cm, declared non-null unlike most sibling models.
 */
package com.welrovan.android.hotwords.data.models

data class Ext(
    val cm: Cm
)
