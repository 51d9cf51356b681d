/*
 * Shows a bottom-sheet confirmation with a title and two buttons, all three texts taken from the
 * fragment arguments. Factory.show packs the texts into a Bundle and shows the sheet, so the texts
 * come back after the fragment is recreated. onAttach keeps a typed reference to the host
 * activity, and onCancel uses it to log an analytics event. The two buttons and the close icon get
 * debounced handlers that each receive this fragment.
 */
package com.welrovan.android.calendarhome.presentation.addevent

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.addevent.DeleteDialogCancelHandler
import app.calendar.addevent.DeleteDialogConfirmHandler
import app.calendar.addevent.DeleteDialogDismissHandler
import app.databinding2.DialogButtonsBinding
import app.launcher.ui.setDebouncedClickListener
import com.android.launcher3.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EventDiscardConfirmationBottomSheet : BottomSheetDialogFragment()  {

    companion object{

        const val DEFAULT_VALUE = 0
    }
    /**
     * Set in onCreateView and cleared in onDestroy. It is null before the view exists, so every
     * use goes through a safe call.
     */
    private var binding: DialogButtonsBinding ?= null
    /**
     * Assigned only when the host is an AddEditCalendarEventActivity. With any other host it stays
     * null and onCancel logs nothing.
     */
    internal var activity: AddEditCalendarEventActivity?= null

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(getActivity()!=null && getActivity() is AddEditCalendarEventActivity){
            activity = getActivity() as AddEditCalendarEventActivity

        }
    }

    /**
     * Runs when the user cancels the sheet, for example by back press or an outside touch. The
     * event is logged before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (activity!=null){
            activity?.viewModel?.trackEvent("minusone_event_details_delete_cancel_click")
        }
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // skipCollapsed together with STATE_EXPANDED opens the sheet fully expanded, and dragging
        // it down hides it instead of stopping at a peek height.
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme).apply {
            setOnShowListener(null)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // dialog itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_event_confimation_bottom_sheet,
            container,
            false
        )
        return binding?.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            button1.setDebouncedClickListener(DeleteDialogCancelHandler(this@EventDiscardConfirmationBottomSheet))
            button2.setDebouncedClickListener(DeleteDialogConfirmHandler(this@EventDiscardConfirmationBottomSheet))
            closeIcon.setDebouncedClickListener(DeleteDialogDismissHandler(this@EventDiscardConfirmationBottomSheet))
        }

        // Without arguments, for example when the fragment is created without Factory, the texts
        // keep their layout values. A missing key makes getString return null, which leaves that
        // TextView empty.
        arguments?.let{
            binding?.apply {
                val title = it.getString("title")
                this.title.text = title
                val leftText = it.getString("left_button_text")
                this.button1Text.text = leftText
                val rightText = it.getString("right_button_text")
                this.button2Text.text = rightText
            }
        }

    }


    /**
     * The first text becomes the title, the second the left button and the third the right button.
     * The tag lets the fragment manager find the shown sheet later.
     */
    object Factory{
        fun show(activity: AddEditCalendarEventActivity, primaryActionText: String, secondaryActionText: String, thirdActionText: String) {
            val fragment = EventDiscardConfirmationBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("title", primaryActionText)
                    putString("left_button_text", secondaryActionText)
                    putString("right_button_text", thirdActionText)
                }
            }
            fragment.show(activity.supportFragmentManager, "EventDiscardConfirmationBottomSheet")
        }
    }
}
