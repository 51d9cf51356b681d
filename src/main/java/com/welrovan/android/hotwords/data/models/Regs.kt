/*
 * Wraps a single required ExtXX value and holds no other field.
 */
package com.welrovan.android.hotwords.data.models

data class Regs (
    val ext: ExtXX
)
