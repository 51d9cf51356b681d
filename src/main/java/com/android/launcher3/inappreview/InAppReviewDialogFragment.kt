/*
 * Runs an in-app review bottom sheet: a like/dislike prompt leads either to a store-rating screen
 * or to a help-question list with a free-text feedback box, and feedback ends on a thank-you
 * screen. Control goes through InAppViewModel: click handlers call updateInAppReviewStep, and the
 * inAppActionLiveData observer stores the step and lets handleInAppReviewAction switch which
 * included layout is visible. The view model also supplies the question list loaded from a JSON
 * asset, plus a showRatingFlow value whose 2 opens the store page. The lateinit binding is set in
 * onFinishInflate, and inAppViewModel is created at the top of onViewCreated, before
 * registerObserver and initRatingView read it. Each analytics event carries the eventsrc string
 * that getInstance puts into the arguments.
 */
package com.android.launcher3.inappreview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.android.launcher3.R
import com.android.launcher3.Utilities
import com.android.launcher3.databinding.DialogInappViewBinding
import com.android.launcher3.help.page.HelpDetailActivity
import com.android.launcher3.help.page.models.HelpAnswers
import com.android.launcher3.help.page.models.HelpQuestionsModel
import com.android.launcher3.help.page.models.Model
import com.android.launcher3.inappreview.InAppViewModel.InAppAction
import com.android.launcher3.util.applyLightNavigationBar
import app.bundle.SpacingItemDecoration
import app.launcher.ui.SharedPreferencesDataStore
import app.launcher.ui.observeInFragment
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import preferences.AppPreferences

class InAppReviewDialogFragment : RoundedBottomSheetDialogFragment<ViewDataBinding>() {

    /**
     * Assigned only in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException, so every view access depends on that call having come
     * first.
     */
    lateinit var binding: DialogInappViewBinding

    /**
     * Holds the latest step delivered by the inAppActionLiveData observer in registerObserver.
     */
    private var inAppAction = InAppAction.ACTION_RATING

    /**
     * True while the feedback box shows error styling, so the text watcher resets the styling on
     * the first edit after an error rather than on every keystroke.
     */
    private var errorOnFeedbackUi: Boolean = false

    /**
     * Non-null only when the hosting context implements the callback (see onAttach); onDismiss
     * notifies it.
     */
    private var bottomSheetDismissCallback: BottomSheetDialogDismissCallback? = null

    /**
     * Sent as app_rating in the InAppReview built by the submit handler.
     */
    private var rating = 0

    private lateinit var feedbackAdapter: FeedbackAdapter

    lateinit var inAppViewModel: InAppViewModel

    /**
     * Replaced in onViewCreated when the arguments hold an "eventsrc" string, then attached to
     * each pushed event.
     */
    var eventSource = ""

    override fun onFinishInflate(binding: ViewDataBinding) {
        // A binding of any other type is ignored, leaving the lateinit binding unset.
        if (binding is DialogInappViewBinding) {
            this.binding = binding
        }
    }

    /**
     * Layout the sheet is built from; its binding reaches this class through onFinishInflate.
     */
    override val sheetLayout = R.layout.dialog_inapp_view

    override fun onStart() {
        super.onStart()
        // Safe calls skip the navigation bar styling when there is no dialog or window yet.
        dialog?.window?.let {
            applyLightNavigationBar(it)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host is told after the base class has finished dismissing.
        bottomSheetDismissCallback?.onDialogDismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement the interface get no dismiss notification.
        if (context is BottomSheetDialogDismissCallback) {
            bottomSheetDismissCallback = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the provider to this fragment keeps the same view model across view recreation;
        // it must exist before registerObserver and initRatingView, which both use it.
        inAppViewModel = ViewModelProvider(this)[InAppViewModel::class.java]

        arguments?.getString("eventsrc")?.let {
            eventSource = it
        }

        registerObserver()

        initRatingView()

        val appName = resources.getString(R.string.flavour_app_name)
        // The result arrives through allQuestionsListLiveData and is turned into the feedback list
        // by initFeedbackQuestionList.
        inAppViewModel.getQuestionsList(IN_APP_REVIEW_QUESTIONS_LIST, appName)

        binding.ratingLayout.root.visibility = View.VISIBLE
        // Marks the start of the flow, before any rating is chosen.
        inAppViewModel.pushEvent(EVENT_IN_APP_REVIEW_START, eventsrc = mapOf("eventsrc" to eventSource))

        (AppPreferences.getInstance(context).dataStore as SharedPreferencesDataStore)
            .putBoolean("is_in_app_review_shown", true)
        // Showing the sheet sets is_in_app_review_shown and sends the same broadcast action that
        // markRating sends once a rating is recorded.
        activity?.sendBroadcast(Intent("action_rating_review_submit"))
    }

    private fun initRatingView() {
        binding.ratingLayout.binaryChoice1or2.visibility = View.VISIBLE

        // Adds 4dp spacing between feedback rows.
        binding.ratingLayout.includeFeedBackOption.feedbackList.addItemDecoration(
            SpacingItemDecoration(0, Utilities.dpToPx(4))
        )

        // For the QR scanner scheme the plain icon is hidden and the launcher mipmap is shown
        // inside a card, with its background cleared.
        if (inAppViewModel.isSchemeQrScanner()) {
            binding.ratingLayout.appIcon.setGone()
            binding.ratingLayout.appIconCard.setVisible()
            binding.ratingLayout.appIconImgView.background = null
            binding.ratingLayout.appIconImgView.setImageResource(R.mipmap.ic_launcher)
        }

        // Like leads to the store-rating step, dislike to the help section; see markRating.
        binding.ratingLayout.ivLike.setOnClickListener {
            markRating(true)
        }

        binding.ratingLayout.ivDislike.setOnClickListener {
            markRating(false)
        }
        binding.ratingLayout.ratingTitle.text = getString(R.string.str_rating_prompt_title)
    }

    private fun showErrorOnFeedbackUi(isError: Boolean) {
        // With no context nothing changes, not even errorOnFeedbackUi.
        context?.let {
            if (isError) {
                errorOnFeedbackUi = true
                binding.ratingLayout.includeFeedBackOption.etFeedback.background =
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.bg_round_error_feedback_et
                    )
                binding.ratingLayout.includeFeedBackOption.tvStateConcern.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.c_E90909
                    )
                )
            } else {
                errorOnFeedbackUi = false
                binding.ratingLayout.includeFeedBackOption.etFeedback.background =
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.bg_round_feedback_et
                    )
                binding.ratingLayout.includeFeedBackOption.tvStateConcern.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.c_01875F
                    )
                )
            }

        }
    }

    /**
     * Every branch except the help section hides the rating layout with INVISIBLE, which keeps its
     * space in the layout, and shows the step's own layout over it; the help section instead
     * reuses the rating layout in place; any other step is ignored.
     */
    private fun handleInAppReviewAction(inAppAction: InAppAction) {
        when (inAppAction) {
            InAppAction.ACTION_THANK_YOU -> {
                // The close listener is attached only when the thank-you screen is reached.
                binding.thankyouLayout.btnClose.setOnClickListener {
                    dismiss()
                }
                binding.ratingLayout.root.visibility = View.INVISIBLE
                binding.thankyouLayout.root.setVisible()
            }
            InAppAction.ACTION_FEEDBACK_SUBMISSION -> {
                binding.ratingLayout.root.visibility = View.INVISIBLE
                binding.feedbackLayout.root.setVisible()
            }
            InAppAction.ACTION_RATE_ON_PLAY_STORE -> {
                binding.ratingLayout.root.visibility = View.INVISIBLE
                binding.feedbackPlayStoreLayout.apply {
                    tvLeavePlaystoreRating.setOnClickListener {
                        // The store link goes through the view model; a later showRatingFlow value
                        // of 2 makes the observer call navigateToPlayStoreApp.
                        inAppViewModel.showPlayStoreRatingFlow()
                    }
                    root.setVisible()
                    title.text = getString(
                        R.string.str_thankyou_message_for_promoters,
                        getString(R.string.flavour_app_name)
                    )
                }
            }
            InAppAction.ACTION_HELP_SECTION -> {
                binding.ratingLayout.apply {
                    appIcon.setGone()
                    ratingTitle.setGone()
                    includeFeedBackOption.mainContent.setVisible()
                    includeFeedBackOption.feedbackOptionsView.setVisible()
                    // Wires the text watcher and the submit button for the free-text feedback box.
                    initFeedbackView()
                }
            }
            else -> {}
        }
    }

    private fun initFeedbackView() {
        binding.ratingLayout.includeFeedBackOption.etFeedback.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Only the first edit after an error restores the normal background and colour.
                if (errorOnFeedbackUi) {
                    showErrorOnFeedbackUi(false)
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.ratingLayout.includeFeedBackOption.tvSubmit.setOnClickListener {
            val feedbackMsg =
                binding.ratingLayout.includeFeedBackOption.etFeedback.text.toString()

            // Only a zero-length message is rejected; whitespace-only text counts as feedback and
            // is submitted.
            if (feedbackMsg.isEmpty()) {
                showErrorOnFeedbackUi(true)
                Toast.makeText(
                    context,
                    getString(R.string.str_please_state_concern),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // With no stored unique_user_id nothing is logged or submitted and the keyboard
                // stays open, yet the flow still moves to the thank-you step below.
                val username = (AppPreferences.getInstance(context).dataStore as SharedPreferencesDataStore)
                    .getString("unique_user_id", null)
                username?.let {
                    if (feedbackMsg.isNotEmpty()) {
                        // the event value is capped at 100 characters
                        val eventData = if (feedbackMsg.length > 100) {
                            // For a 250-character message the event gets the first 100 characters,
                            // while submitReview below still receives all 250.
                            feedbackMsg.subSequence(0, 100)
                        } else {
                            feedbackMsg
                        }
                        inAppViewModel.pushEvent(
                            EVENT_RATING_MANUAL_RATING_SHARED,
                            eventData,
                            eventsrc = mapOf("eventsrc" to eventSource)
                        )
                        inAppViewModel.submitReview(
                            eventSource,
                            InAppReview(
                                unique_user_id = username,
                                app_rating = rating,
                                review_text = feedbackMsg,
                                user_date = sdf.format(
                                    Date()
                                )
                            )
                        )
                    }
                    hideKeyboard(binding.ratingLayout.includeFeedBackOption.etFeedback)
                }
                // Reached for any non-empty message, whether or not a user id was found.
                inAppViewModel.updateInAppReviewStep(InAppAction.ACTION_THANK_YOU)
            }
        }
    }

    /**
     * Local time with a numeric zone offset, such as +0100, with ASCII digits (Locale.US). It is
     * used only from the submit click handler.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    /**
     * isLikeDislike is true for like and false for dislike.
     */
    private fun markRating(isLikeDislike: Boolean) {
        val nxtInAppAction: InAppAction
        if (isLikeDislike) {
            nxtInAppAction = InAppAction.ACTION_RATE_ON_PLAY_STORE
        } else {
            // Only dislike hides the two-choice row, since the help section is shown inside the
            // same rating layout.
            binding.ratingLayout.binaryChoice1or2.visibility = View.GONE
            nxtInAppAction = InAppAction.ACTION_HELP_SECTION
        }
        // The step is applied through LiveData, so the screen changes when the observer runs
        // handleInAppReviewAction.
        inAppViewModel.updateInAppReviewStep(nxtInAppAction)
        (AppPreferences.getInstance(context).dataStore as SharedPreferencesDataStore)
            .putBoolean("is_in_app_review_recorded", true)
        // Records that a rating was given and repeats the broadcast sent when the sheet opened.
        activity?.sendBroadcast(Intent("action_rating_review_submit"))

        // The event value is "yes" for like and "not really" for dislike.
        inAppViewModel.pushEvent(
            EVENT_IN_APP_REVIEW_RATING_RECORDED,
            (if (isLikeDislike) EVENT__RATING_RECORDED_STR_POSITIVE
            else
                EVENT__RATING_RECORDED_STR_NEGATIVE
                    ), eventsrc = mapOf("eventsrc" to eventSource)
        )

    }

    private fun navigateToPlayStoreApp() {
        // The store-app URL is tried first; only ActivityNotFoundException falls back to the web
        // URL, and any other exception propagates.
        try {
            val mLaunchIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    getString(
                        R.string.str_app_marketstore_url,
                        "com.calendarlauncher.calendar.agenda.planner.schedule.events.android"
                    )
                )
            )
            startActivity(mLaunchIntent)
        } catch (ignore: ActivityNotFoundException) {
            // no store app installed, open the web store page instead
            val mLaunchIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    getString(
                        R.string.str_app_playstore_url,
                        "com.calendarlauncher.calendar.agenda.planner.schedule.events.android"
                    )
                )
            )
            startActivity(mLaunchIntent)
        }
        // The event is sent and the sheet is dismissed after either launch path succeeds.
        inAppViewModel.pushEvent(
            EVENT_IN_APP_REVIEW_FORWARD_TO_PLAYSTORE,
            eventsrc = mapOf("eventsrc" to eventSource)
        )
        dismiss()
    }

    private fun registerObserver() {
        // Bound to the view lifecycle, so step changes are applied only while the sheet's views
        // exist.
        inAppViewModel.inAppActionLiveData.observe(viewLifecycleOwner) {
            inAppAction = it
            handleInAppReviewAction(it)
        }

        // Bound to the fragment's own lifecycle rather than the view's; each delivered list
        // rebuilds the adapter.
        inAppViewModel.allQuestionsListLiveData.observe(this) {
            initFeedbackQuestionList(it)
        }

        observeInFragment(this, inAppViewModel.showRatingFlow) {
            // Values other than 2 are ignored here.
            if (it == 2) {
                navigateToPlayStoreApp()
            }
        }
    }


    private fun initFeedbackQuestionList(helpQuestionsModelList: List<HelpQuestionsModel>) {

        // Each click shows the free-text box for the "others" question, or hides it and opens
        // HelpDetailActivity with that question's answers; in both cases the question title is
        // logged.
        feedbackAdapter = FeedbackAdapter { helpQuestionsModel, position ->
            helpQuestionsModelList.let {
                // Kotlin's lowercase() uses the root locale, so "Others" and "OTHERS" match as
                // well.
                if (it[position].id.lowercase() == "others") {

                    binding.ratingLayout.includeFeedBackOption.apply {
                        showErrorOnFeedbackUi(false)
                        etFeedback.setVisible()
                        tvStateConcern.setVisible()
                        tvSubmit.setVisible()
                    }
                } else {
                    binding.ratingLayout.includeFeedBackOption.apply {
                        etFeedback.setGone()
                        tvStateConcern.setGone()
                        tvSubmit.setGone()
                    }
                    // May be null when the id has no entry in HelpAnswers.answersMap; that null is
                    // passed to HelpDetailActivity as it is.
                    val helpAnswers = getHelpAnswer(it[position].id)
                    context?.let { con ->
                        startActivity(
                            HelpDetailActivity.getIntent(
                                con,
                                it[position].id,
                                helpAnswers,
                                "Rating"
                            )
                        )
                    }
                }
            }
            inAppViewModel.pushEvent(
                EVENT_RATING_NEGATIVE_RATING_SHARED,
                helpQuestionsModel.title,
                eventsrc = mapOf("eventsrc" to eventSource)
            )
        }
        // The adapter is attached before it gets data, so the list is filled by
        // updateHelpSupportModelList.
        binding.ratingLayout.includeFeedBackOption.feedbackList.adapter = feedbackAdapter

        feedbackAdapter.updateHelpSupportModelList(helpQuestionsModelList)

    }

    fun getHelpAnswer(helpId: String): List<Model>? {
        // Returns null for ids missing from the map.
        return HelpAnswers.answersMap[helpId]
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Uses the view's window token; flags 0 means no extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {

        const val TAG = "##InAppReviewDialogFragment##"

        /** The close button dismisses the dialog. */
        @JvmStatic
        fun onDismissClick(fragment: InAppReviewDialogFragment, view: View?) {
            // JvmStatic lets this be called as a static method from Java or layout binding
            // expressions; the view argument is not read.
            fragment.dismiss()
        }

        /** The store rating button opens the app's store page. */
        @JvmStatic
        fun onPlayStoreRatingClick(fragment: InAppReviewDialogFragment, view: View?) {
            // The companion can call the private navigateToPlayStoreApp because it is nested in
            // the class.
            fragment.navigateToPlayStoreApp()
        }

        /**
         * Asset name passed to getQuestionsList together with the flavour app name.
         */
        private const val IN_APP_REVIEW_QUESTIONS_LIST = "in_app_review_questions_list.json"

        /**
         * Event names and values given to pushEvent by the handlers above.
         */
        const val EVENT_IN_APP_REVIEW_START = "rating_flow_start"
        const val EVENT__RATING_RECORDED_STR_POSITIVE = "yes"
        const val EVENT__RATING_RECORDED_STR_NEGATIVE = "not really"
        const val EVENT_IN_APP_REVIEW_RATING_RECORDED = "rating_recorded"
        const val EVENT_IN_APP_REVIEW_FORWARD_TO_PLAYSTORE = "rating_forward_to_store"
        const val EVENT_RATING_NEGATIVE_RATING_SHARED = "rating_negative_rating_shared"
        const val EVENT_RATING_MANUAL_RATING_SHARED = "rating_manual_rating_shared"


        /**
         * Stores eventSource under "eventsrc", the key onViewCreated reads; fragment arguments are
         * kept when the system recreates the fragment.
         */
        fun getInstance(eventSource: String): InAppReviewDialogFragment {
            val inAppReviewDialogFragment = InAppReviewDialogFragment()
            val bundle = Bundle()
            bundle.putString("eventsrc", eventSource)
            inAppReviewDialogFragment.arguments = bundle
            return inAppReviewDialogFragment
        }
    }
}
