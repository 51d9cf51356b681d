package com.android.launcher3.help.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import logging.Logger
import com.android.launcher3.R
import com.android.launcher3.databinding.ActivityHelpBinding
import com.android.launcher3.help.page.models.HelpOpenServiceLinkModel
import com.android.launcher3.help.page.models.Model

/**
 * This activity represents help page which contains list of help items.
 */
class HelpActivity : AppCompatActivity(), HelpQuestionListAdapter.OnHelpItemClick {
    companion object {
        private const val SOURCE_EXTRA = "source"
        private const val HELP_QUESTIONS_LIST = "help_questions_list.json"
        private const val TAG = "##HelpActivity##"
        /**
         * Creates an intent which is used to start [HelpActivity].
         *
         * @param context The context used to build the intent.
         * @param source The source which started HelpActivity.
         * @return The intent to be used for starting [HelpActivity].
         */
        fun newIntent(context: Context, source: String): Intent {
            return Intent(context, HelpActivity::class.java).apply {
                putExtra(SOURCE_EXTRA, source)
            }
        }

    }

    /**
     * Binding of the layout activity_help.xml.
     */
    private lateinit var binding: ActivityHelpBinding

    /**
     * [HelpViewModel] class.
     */
    private lateinit var helpViewModel: HelpViewModel

    /**
     * [ActivityResultLauncher] for [HelpDetailActivity].
     */
    private val helpDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let {
                // Only a result carrying the "app_mode_change" extra is handled; any other result,
                // or one with no data, leaves the help page open. When handled, the same data is
                // passed back to this activity's caller and the page closes, so the mode change
                // reaches the screen that opened help.
                if (it.hasExtra("app_mode_change")) {
                    setResult(Activity.RESULT_OK, result.data)
                    finish()
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)
        helpViewModel = ViewModelProvider(this)[HelpViewModel::class.java]
        val colorPrimary = ContextCompat.getColor(this, R.color.white)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = colorPrimary
        val flavorAppName = resources.getString(R.string.flavour_app_name)
        // The list is requested before observers are attached. LiveData hands its current value to
        // an observer when it becomes active, so a value set in between is still delivered.
        helpViewModel.getHelpQuestionsList(HELP_QUESTIONS_LIST, flavorAppName)
        observeLiveData()
        initViews()
        // Without the extra, the view model's source keeps whatever value it already had.
        if (intent.hasExtra(SOURCE_EXTRA)) {
            helpViewModel.setSource(intent.getStringExtra(SOURCE_EXTRA))
        }
        helpViewModel.fireHelpPageOpenedEvent()
        Logger.log("Help page opened")
    }

    /**
     *  Initialize objects view.
     */
    private fun initViews() {
        binding.apply {
            backBtnIv.setOnClickListener {
                finish()
            }

            btnContactUs.setOnClickListener {
                // Nothing is returned here. The resulting intent, if any, arrives through the
                // observer of isEmailHandlerPresentLiveData.
                helpViewModel.getEmailHandlersList(packageManager)
                helpViewModel.fireButtonClickedEvent(btnContactUs.text.toString())
            }
        }
    }

    /**
     * Observe the LiveData of [HelpViewModel].
     */
    private fun observeLiveData() {
        // Each non-empty emission replaces the adapter. A null or empty list shows the read-error
        // toast instead.
        helpViewModel.questionsListLiveData.observe(this) { helpQuestionList ->
            if (!helpQuestionList.isNullOrEmpty()) {
                binding.rvHelpSupportList.adapter =
                    HelpQuestionListAdapter(helpQuestionList, this)
            } else {
                val jsonReadError = resources.getString(R.string.json_read_error)
                showToast(jsonReadError)
            }
        }


        // A null intent starts nothing.
        helpViewModel.isEmailHandlerPresentLiveData.observe(this) { intent ->
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Display a Toast with message [message] to user.
     *
     * @param message The corresponding error message.
     */
    private fun showToast(message: String) {
        Toast.makeText(
            this@HelpActivity,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Callback method triggered when user clicks on any help item.
     *
     * @param position The adapter position of clicked help item.
     * @param answerList List of answers to be displayed for clicked question.
     * @param questionTitle The title of clicked question.
     * @param questionId The id of clicked question.
     */
    override fun onHelpItemClick(
        position: Int,
        answerList: List<Model>,
        questionTitle: String,
        questionId: String
    ) {
        // At least one answer is required; an empty list throws IndexOutOfBoundsException.
        val answerModel = answerList[0]

        // Only the first answer decides the branch. A service link opens the service page
        // directly, and the remaining answers are not used.
        if (answerModel is HelpOpenServiceLinkModel) {
            helpViewModel.launchServicePage(this, answerModel.serviceType)
        } else {
            val helpDetailIntent =
                HelpDetailActivity.getIntent(this, questionId, answerList, helpViewModel.getSource())
            helpDetailActivityLauncher.launch(helpDetailIntent)
        }
        // The click is logged on both branches.
        helpViewModel.fireHelpItemClickedEvent(questionTitle)
    }
}
