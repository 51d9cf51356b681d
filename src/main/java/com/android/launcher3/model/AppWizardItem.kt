/*
 * One selectable app entry: item info, optional view, workspace and popular flags, and an
 * observable selection state.
 */
package com.android.launcher3.model

import android.view.View
import androidx.databinding.ObservableBoolean
import com.android.launcher3.ItemInfo

data class AppWizardItem(
    var itemView: View? = null,
    val itemInfo: ItemInfo,
    val isWorkSpaceItem: Boolean = false,
    val isPopularApp: Boolean = false,
    var selected: ObservableBoolean = ObservableBoolean(false)
)
