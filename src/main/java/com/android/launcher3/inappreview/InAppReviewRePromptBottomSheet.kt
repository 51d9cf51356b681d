package com.android.launcher3.inappreview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.launcher3.LauncherViewModel
import com.android.launcher3.R
import com.android.launcher3.databinding.FragmentInAppReviewRepromptBinding

/**
 * The positive re-prompt: the remote-config heading, sub-heading and button text; the button asks
 * Play for the in-app review through the launcher's view model.
 */
class InAppReviewRePromptBottomSheet : RoundedBottomSheetDialogFragment<FragmentInAppReviewRepromptBinding>() {

    override val sheetLayout = R.layout.fragment_in_app_review_reprompt

    override fun onFinishInflate(binding: FragmentInAppReviewRepromptBinding) {
        val args = requireArguments()
        binding.title.text = args.getString(KEY_H1)
        binding.subTitle.text = args.getString(KEY_H2)
        binding.ratingButton.text = args.getString(KEY_CTA)
        binding.ratingButton.setOnClickListener { onViewClicked(this, it) }
    }

    companion object {
        private const val KEY_H1 = "reprompt_h1"
        private const val KEY_H2 = "reprompt_h2"
        private const val KEY_CTA = "reprompt_cta"

        fun getInstance(h1: String, h2: String, cta: String) = InAppReviewRePromptBottomSheet().apply {
            arguments = Bundle().apply {
                putString(KEY_H1, h1)
                putString(KEY_H2, h2)
                putString(KEY_CTA, cta)
            }
        }

        /** The rating button: the sheet closes and the Play review is requested. */
        @JvmStatic
        fun onViewClicked(sheet: InAppReviewRePromptBottomSheet, view: View?) {
            ViewModelProvider(sheet.requireActivity())[LauncherViewModel::class.java].launchInAppReview("Reprompt")
            sheet.dismiss()
        }
    }
}
