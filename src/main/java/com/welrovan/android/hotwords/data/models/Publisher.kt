/*
 * Wraps a single required Ext value and holds no other field.
 */
package com.welrovan.android.hotwords.data.models

data class Publisher (
    val ext: Ext
)
