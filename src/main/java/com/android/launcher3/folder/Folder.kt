package com.android.launcher3.folder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** An open folder; written from its one caller (ui.events.PreferenceClickListener kind 2), which names no folder behaviour. */
class Folder(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun onFolderClick(folder: Folder, view: View?) {
        }
    }
}
