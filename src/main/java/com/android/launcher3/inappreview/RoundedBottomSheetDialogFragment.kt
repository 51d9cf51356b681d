/*
 * Provides an abstract bottom-sheet fragment that opens fully expanded with a fixed theme and
 * inflates its content through data binding. A subclass supplies sheetLayout and receives the
 * typed binding in onFinishInflate during onCreateView. An optional show listener has to be set
 * before the dialog is created, because it is read only at that point.
 */
package com.android.launcher3.inappreview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.android.launcher3.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A BottomSheetDialogFragment that renders its corners rounded.
 *
 * @param D DataBinding
 * @property sheetLayout LayoutRes id
 * @property dataBinding Generic DataBinding helper
 */
abstract class RoundedBottomSheetDialogFragment<D : ViewDataBinding> : BottomSheetDialogFragment() {

    private lateinit var dataBinding: D

    /**
     * Final, so every subclass uses the same sheet style.
     */
    final override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    @get:LayoutRes
    abstract val sheetLayout: Int

    /**
     * Because skipCollapsed is set and the state is expanded, the sheet opens at full height and
     * hides directly when dragged down instead of stopping half-way.
     */
    final override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The listener is read here only once. Calling setOnShowListener after the dialog
            // exists does not reach this dialog.
            setOnShowListener(onShowListener)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself. Reading
        // dataBinding before this line throws UninitializedPropertyAccessException.
        dataBinding = DataBindingUtil.inflate(inflater, sheetLayout, container, false)
        // The hook runs before the view is returned, so subclasses bind data before the sheet is
        // displayed.
        onFinishInflate(dataBinding)
        return dataBinding.root
    }

    abstract fun onFinishInflate(
        binding: D,
    )

    private var onShowListener: DialogInterface.OnShowListener? = null

    fun setOnShowListener(onShowListener: DialogInterface.OnShowListener?) {
        this.onShowListener = onShowListener
    }
}
