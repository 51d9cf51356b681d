/*
 * Serializable value holding a dialog title and two button labels.
 */
package com.android.launcher3.popup

import java.io.Serializable

data class StandaloneAppDialogInputData(
    val title: String,
    val yesButtonDesc: String,
    val noButtonDesc: String
) : Serializable
