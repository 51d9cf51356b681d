package com.android.launcher3.inappreview

/** Implemented by a host that wants to know when the rating sheet is dismissed. */
interface BottomSheetDialogDismissCallback {
    fun onDialogDismiss()
}
