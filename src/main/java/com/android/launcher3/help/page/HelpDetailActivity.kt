/*
 * Builds a help answer page at runtime from a list of answer models passed in the launching
 * intent. Each model becomes a view appended in order to one container: question and answer text,
 * action buttons, images, or links to other questions. Text whose answer comes from remote config
 * needs a suspend lookup, so the models are turned into views inside the lifecycle coroutine.
 * Button actions either handle things here (search settings, uninstall, custom tab,
 * standalone-mode dialog) or ask HelpViewModel to act, whose LiveData results are observed and
 * turned into toasts or started activities. Choosing standalone mode ends the page with a result
 * intent that carries mode-change flags.
 */
package com.android.launcher3.help.page

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.android.launcher.LauncherChooser
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.settings.ui.SettingsActivity
import com.android.launcher3.R
import com.android.launcher3.databinding.ActivityHelpDetailBinding
import com.android.launcher3.databinding.ItemHelpSupportListBinding
import com.android.launcher3.help.page.models.AnswerText
import com.android.launcher3.help.page.models.ButtonModel
import com.android.launcher3.help.page.models.HelpAnswers
import com.android.launcher3.help.page.models.HelpRedirectionModel
import com.android.launcher3.help.page.models.ImageModel
import com.android.launcher3.help.page.models.ImagePlacementType
import com.android.launcher3.help.page.models.Model
import com.android.launcher3.help.page.models.ModelFacade
import com.android.launcher3.help.page.models.QuestionText
import com.android.launcher3.help.page.models.TextModel
import com.android.launcher3.popup.StandaloneAppDialog
import com.android.launcher3.popup.StandaloneAppDialogInputData
import com.android.launcher3.standalone.StandaloneAppViewModel
import com.android.launcher3.util.StandaloneAppListener
import com.bumptech.glide.Glide
import app.launcher.ui.CustomTabsLauncher
import logging.Logger
import remoteconfig.RemoteConfigStore
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.net.URISyntaxException

/**
 * Each page shows one question; a redirection item opens a new instance of this activity on top of
 * it for another question.
 */
class HelpDetailActivity : AppCompatActivity() {

    /**
     * Kept so onPause can find and dismiss the dialog if it is still showing.
     */
    private var standaloneAppDialog: StandaloneAppDialog? = null
    private var chromeCustomTab: CustomTabsLauncher? = null
    private lateinit var mDefaultHomeCompat: LauncherChooser

    private lateinit var binding: ActivityHelpDetailBinding
    private lateinit var helpViewModel: HelpViewModel
    private lateinit var standaloneAppViewModel: StandaloneAppViewModel
    /**
     * Stays empty when the intent has no id extra; it is still used as the key for analytics
     * events and the remote answer lookup.
     */
    private var questionId = ""

    companion object {
        private var TAG = "HelpDetailActivity"
        private const val SEARCH = "Search"

        /** The back button closes the page. */
        @JvmStatic
        fun onBackButtonClicked(activity: HelpDetailActivity, view: View?) {
            activity.finish()
        }

        /**
         * The answer list is wrapped in ModelFacade so it travels as one serializable extra;
         * initViews reads it back under the same key, and a null list is allowed and yields an
         * empty page.
         */
        fun getIntent(context: Context, questionId: String, answer: List<Model>?, source: String): Intent {
            val intent = Intent(context, HelpDetailActivity::class.java)
            intent.putExtra("intent_extra_help_answer_model", ModelFacade(answer))
            intent.putExtra("intent_extra_help_answer_id", questionId)
            intent.putExtra("source", source)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initViews, because every generated view is added to
        // binding.container.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help_detail)
        helpViewModel = ViewModelProvider(this)[HelpViewModel::class.java]
        standaloneAppViewModel = ViewModelProvider(this)[StandaloneAppViewModel::class.java]
        chromeCustomTab = CustomTabsLauncher(this)

        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@HelpDetailActivity, R.color.white)
        }

        mDefaultHomeCompat = LauncherChooser.RoleChooser(WeakReference(this))
        observeLiveData()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the custom tab connection created in onCreate.
        chromeCustomTab?.disconnect()
    }

    override fun onPause() {
        super.onPause()
        try {
            // The dialog is closed on pause and the dismissal is recorded through the view model;
            // dismissAllowingStateLoss avoids the exception a normal dismiss throws once state has
            // been saved.
            if (standaloneAppDialog?.isVisible == true) {
                standaloneAppViewModel.setStandaloneAppChooserDismissCount()
                standaloneAppDialog?.dismissAllowingStateLoss()
                Logger.log(TAG, "onPause", "StandaloneAppDialog is dismissed from onPause")
            }
        } catch (ex: Exception) {
            Logger.log(TAG, "onPause", "Exception while dismissing StandaloneAppDialog " + ex.message)
        }
    }

    private fun initViews() {
        binding.backBtnIv.setOnClickListener { finish() }
        val intent = intent
        // Without the answer extra there is nothing to show, so the page is left at once through
        // the back dispatcher.
        if (intent == null || !intent.hasExtra("intent_extra_help_answer_model")) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        if (intent.hasExtra("source")) {
            // The source is kept in the view model so that pages opened from redirection items
            // pass it on.
            helpViewModel.setSource(intent.getStringExtra("source"))
        }

        var modelList: List<*>? = null

        val extras = intent.extras

        if (extras != null) {
            val model: ModelFacade?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed getSerializable is used; the result may be null, and then
                // an empty list is used below.
                model = extras.getSerializable("intent_extra_help_answer_model", ModelFacade::class.java)
            } else {
                // Older APIs use the untyped getter and a cast.
                @Suppress("DEPRECATION")
                model = extras.get("intent_extra_help_answer_model") as ModelFacade
            }
            modelList = model?.list
        }
        if (modelList == null) {
            modelList = emptyList<Model>()
        }

        // Elements that are not Model are dropped, so the list can be shown without casts.
        val answerModelList = modelList.filterIsInstance<Model>()
        if (intent.hasExtra("intent_extra_help_answer_id")) {
            questionId = intent.extras?.getString("intent_extra_help_answer_id", "") ?: ""
        }
        // The open event fires before any view is built, with the empty id when none was given.
        helpViewModel.fireHelpDetailPageOpenedEvent(questionId)
        lifecycleScope.launch {
            // Runs in the lifecycle scope because a remote answer lookup suspends; the coroutine
            // is cancelled if the activity is destroyed while it runs.
            parseAnswerData(answerModelList)
        }
    }

    private fun observeLiveData() {
        // The view model decides when this flag is set; a true value only shows the toast text.
        helpViewModel.shouldShowNotDefaultToastLiveData.observe(this, {
            if (it) {
                showToast(resources.getString(R.string.help_toast_text))
            }
        })

        // A non-null value is an intent prepared by getEmailHandlersList after a contact-us click,
        // and it is started as soon as it arrives.
        helpViewModel.isEmailHandlerPresentLiveData.observe(this) {
            if (it != null) {
                startActivity(it)
            }
        }
    }

    private suspend fun parseAnswerData(answersList: List<Model>) {
        // Views are added one at a time in list order, so the list order is the on-screen order;
        // models of any other type add nothing.
        for (model in answersList) {
            when (model) {
                is QuestionText -> {
                    parseAndAddTextView(model)
                }
                is AnswerText -> {
                    parseAndAddTextView(model)
                }
                is ButtonModel -> {
                    parseAndAddButtonView(model)
                }
                is ImageModel -> {
                    parseAndAddImageView(model)
                }
                is HelpRedirectionModel -> {
                    parseAndAddHelpItem(model)
                }
            }
        }
    }

    private suspend fun parseAndAddTextView(textModel: TextModel?) {
        if (textModel != null) {
            val textView = getTextView(textModel.style)
            // Side margins are 20 dp turned into pixels with the system density, e.g. density 2.75
            // gives 55 px; the model's top and bottom margins are passed on unchanged.
            textView.layoutParams =
                getLinearLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (20 * Resources.getSystem().displayMetrics.density).toInt(),
                    textModel.topMargin,
                    (20 * Resources.getSystem().displayMetrics.density).toInt(),
                    textModel.bottomMargin
                )
            // This marker text means the answer is read from the remote config for the current question
            textView.text =
                if (textModel.text == "fetch_answer_from_remote_config") {
                    // Suspends until the view model returns the remote answer for the current
                    // questionId.
                    helpViewModel.getAnswerFromRemote(questionId)
                } else {
                    getModifiedText(textModel.text)
                }
            // Added only after the text is set, so a suspended lookup delays this view and every
            // view after it.
            addItemToContainer(textView)
        }
    }

    private fun parseAndAddButtonView(model: ButtonModel?) {
        if (model != null) {
            val buttonView = getButtonView(model.style)
            buttonView.layoutParams =
                getLinearLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (0 * Resources.getSystem().displayMetrics.density).toInt(),
                    model.topMargin,
                    (0 * Resources.getSystem().displayMetrics.density).toInt(),
                    model.bottomMargin
                )
            buttonView.text = model.text
            // Each button maps its onClick key to one action; an unknown key does nothing, but the
            // click event is still fired below.
            buttonView.setOnClickListener {
                when (model.onClick) {
                    "change_default_launcher" -> {
                        helpViewModel.clearDefaultLauncher()
                    }
                    "change_search_engine" -> {
                        changeSearchEngine()
                    }
                    "uninstall_app" -> {
                        handleUninstallClick()
                    }
                    "set_as_standalone_app" -> {
                        handleStandaloneAppBtnClick()
                    }
                    "contact_us" -> {
                        handleContactUs()
                    }
                    "learn_more" -> {
                        learnMoreClicked()
                    }
                    "reset_home_screen" -> {
                        handleStandaloneAppFlow()
                    }
                }
                // Runs after the action, for every click, and reports the button text, whether
                // standalone mode is required and the question id.
                helpViewModel.fireButtonClickedEvent(model.text, standaloneAppViewModel.isSAppRequired(), questionId)
            }
            addItemToContainer(buttonView)
        }
    }

    private fun parseAndAddHelpItem(model: HelpRedirectionModel?) {
        if (model != null) {
            val helpRedirectionItem = getHelpRedirectionItem(model)
            helpRedirectionItem.layoutParams =
                getLinearLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (20 * Resources.getSystem().displayMetrics.density).toInt(),
                    model.topMargin,
                    (20 * Resources.getSystem().displayMetrics.density).toInt(),
                    model.bottomMargin
                )
            addItemToContainer(helpRedirectionItem)
        }
    }

    private fun getHelpRedirectionItem(model: HelpRedirectionModel): View {
        val itemHelpSupportList =
            ItemHelpSupportListBinding.inflate(
                LayoutInflater.from(this),
                null,
                false
            )
        itemHelpSupportList.tvTitle.text = model.title
        itemHelpSupportList.root.setOnClickListener {
            // The uninstall-item event is sent only for items shown on question "Q5".
            if (questionId == "Q5") {
                helpViewModel.fireUninstallItemClickedEvent(model.title)
            }
            val nextQuestionId = model.redirectionQuestionId
            // If the id has no entry in the answer map this is null, so the new page opens with
            // the extra present but an empty list and shows only its header.
            val nextAnswerModel = HelpAnswers.getAnswersMap()[model.redirectionQuestionId]
            startActivity(getIntent(this, nextQuestionId, nextAnswerModel, helpViewModel.getSource()))
        }
        return itemHelpSupportList.root
    }

    private fun parseAndAddImageView(model: ImageModel?) {
        val imageView = ImageView(this)
        // A null model takes the else branch; loadImage then returns early, leaving only the
        // spacer and an empty image view.
        if (model?.placementType == ImagePlacementType.CENTER_PLACEMENT) {
            // Centered images get a fixed height of 420 dp and 12 dp side margins.
            imageView.layoutParams =
                getLinearLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (420 * Resources.getSystem().displayMetrics.density).toInt(),
                    (12 * Resources.getSystem().displayMetrics.density).toInt(),
                    0,
                    (12 * Resources.getSystem().displayMetrics.density).toInt(),
                    0
                )
            addItemToContainer(imageView)
            // The view is attached before the load starts, so Glide can size the request against
            // its layout parameters.
            loadImage(imageView, model.srcType, withRoundCorners = true)
        } else {
            imageView.layoutParams =
                getLinearLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0,
                    0,
                    0,
                    0
                )
            // Weighted spacer that pushes the image to the bottom of the container
            val dummyView = View(this)
            dummyView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1.0f
            )
            // The spacer must be added before the image so that it takes the free space above the
            // image.
            addItemToContainer(dummyView)
            addItemToContainer(imageView)
            loadImage(imageView, model?.srcType, withRoundCorners = false)
        }
    }

    /**
     * All margins are in pixels; callers convert dp values with the display density.
     */
    private fun getLinearLayoutParams(width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): LinearLayoutCompat.LayoutParams {
        val params = LinearLayoutCompat.LayoutParams(
            width,
            height
        )
        params.setMargins(left, top, right, bottom)
        return params
    }

    private fun getButtonView(style: String): TextView {
        return when (style) {
            "round_rect_blue" -> TextView(ContextThemeWrapper(this, R.style.HelpAnswerButton), null, 0)
            else -> TextView(this)
        }
    }

    private fun getTextView(style: String): TextView {
        return when (style) {
            "question" -> TextView(ContextThemeWrapper(this, R.style.HelpQuestion), null, 0)
            "answer" -> TextView(ContextThemeWrapper(this, R.style.HelpAnswer), null, 0)
            "answer_q12" ->
                TextView(
                    ContextThemeWrapper(
                        this,
                        R.style.HelpAnswerQ12
                    ),
                    null,
                    0
                )
            "answer_remote_q1" -> TextView(ContextThemeWrapper(this, R.style.HelpAnswerRemoteQ1), null, 0)
            "answer_remote_q2" -> TextView(ContextThemeWrapper(this, R.style.HelpAnswerRemoteQ2), null, 0)
            else -> TextView(this)
        }
    }

    private fun loadImage(imageView: ImageView?, srcType: String?, withRoundCorners: Boolean) {
        // Nothing is loaded without a source, so the view stays empty.
        if (imageView == null || srcType == null) {
            return
        }
        if (withRoundCorners) {
            // The only difference in the rounded branch is a placeholder drawable shown while the
            // image loads.
            Glide.with(this).load(srcType).placeholder(R.drawable.ic_help_placeholder).into(imageView)
        } else {
            Glide.with(this).load(srcType).into(imageView)
        }
    }

    private fun addItemToContainer(item: View) {
        binding.container.addView(item)
    }

    private fun changeSearchEngine() {
        // Opens the settings screen on the search preferences, with the title and flags that
        // screen reads from its extras.
        val intent = Intent(this, SettingsActivity::class.java)
        intent.putExtra("title", SEARCH)
        intent.putExtra("content_res_id", R.xml.lawnchair_search_preferences)
        intent.putExtra("has_preview", false)
        intent.putExtra("fromSettings", true)
        startActivity(intent)
    }

    private fun openPlayStorePage() {
        val packageName = packageName
        val playStoreLink =
            "http://play.google.com/store/apps/details?id=" + packageName.replace(".dev", "")
        val viewIntent = Intent(
            "android.intent.action.VIEW",
            Uri.parse(playStoreLink)
        )
        try {
            startActivity(viewIntent)
        } catch (ex: ActivityNotFoundException) {
            // Shown when no app on the device can handle the view intent.
            showToast(resources.getString(R.string.unable_to_open_play_store))
        }
    }

    // Replaces the "appName" placeholder with the flavour's app name
    private fun getModifiedText(text: String): String {
        // The check is case-sensitive, but once the exact "appName" is found every case variant of
        // it is replaced.
        if (text.contains("appName")) {
            val replacement = getString(R.string.flavour_app_name)
            return text.replace("appName", replacement, ignoreCase = true)
        }
        return text
    }

    private fun learnMoreClicked() {
        val helpLearnMoreUrl =
            RemoteConfigStore.getString(
                "help_learn_more_url"
            )
        // The URL comes only from remote config and is opened in a custom tab with the given
        // toolbar color.
        chromeCustomTab?.launchUrl(helpLearnMoreUrl, R.color.chrome_tab_color)
    }

    private fun handleContactUs() {
        // Nothing starts here; the chosen intent comes back through isEmailHandlerPresentLiveData,
        // observed in observeLiveData.
        helpViewModel.getEmailHandlersList(packageManager)
    }

    private fun handleUninstallClick() {
        try {
            // When the remote flag is off, the store page is opened instead of the system
            // uninstall flow.
            if (!RemoteConfigStore.getBoolean(
                    "enable_uninstall_from_help"
                )
            ) {
                openPlayStorePage()
                return
            }
            val shortcutHandler = LawnchairLauncher::class.java.name
            val myUserHandle = android.os.Process.myUserHandle()
            // The intent is parsed from a string resource, then given a package URI for this app,
            // with the launcher class name as fragment, and the current user handle.
            val uninstallIntent = Intent.parseUri(
                getString(R.string.delete_package_intent),
                0
            )
                .setData(Uri.fromParts("package", packageName, shortcutHandler))
                .putExtra(Intent.EXTRA_USER, myUserHandle)
            startActivity(uninstallIntent)
            // The triggered event is sent only after startActivity returns without throwing.
            helpViewModel.pushAnalyticsEvent(
                eventName = "Help_OneClickUninstall_Triggered"
            )
        } catch (use: URISyntaxException) {
            // A malformed intent string falls back to the store page and records the fallback
            // event.
            use.printStackTrace()
            openPlayStorePage()
            helpViewModel.pushAnalyticsEvent(
                eventName = "Help_OneClickUninstall_Fallback_Triggered"
            )
        } catch (ex: Exception) {
            // Any other failure, including no activity found for the intent, takes the same
            // fallback.
            ex.printStackTrace()
            openPlayStorePage()
            helpViewModel.pushAnalyticsEvent(
                eventName = "Help_OneClickUninstall_Fallback_Triggered"
            )
        }
    }

    private fun handleStandaloneAppBtnClick() {
        // If standalone mode is already on, only a toast is shown; otherwise the user is asked
        // through the dialog.
        if (standaloneAppViewModel.runLauncherAsStandaloneApp()) {
            showToast(getString(R.string.str_already_normal_mode))
        } else {
            showStandaloneAppDialog()
        }
    }

    private fun handleStandaloneAppFlow() {
        if (standaloneAppViewModel.runLauncherAsStandaloneApp()) {
            showToast(getString(R.string.str_homescreen_already_set))
        } else {
            // The mode is saved before the result is set, so the caller sees it already changed
            // when it handles the result.
            standaloneAppViewModel.setAppAsStandalone(true)
            // This is the launching intent itself, so the result also carries all of its original
            // extras.
            val resultIntent = intent
            resultIntent.putExtra("app_mode_change", true)
            resultIntent.putExtra("standalone_app_chosen", true)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun showStandaloneAppDialog() {
        // The shown event is sent before the dialog is built, so it counts every attempt to show
        // it.
        standaloneAppViewModel.pushAnalyticsEvent(
            eventName = "sapp_help_popup_shown"
        )
        val dialog = StandaloneAppDialog()
        standaloneAppDialog = dialog
        val arguments = Bundle()
        val titleString = getString(R.string.str_use_without_home_screen_title)
        val yesString = getString(R.string.yes)
        val noString = getString(R.string.no)
        val dialogInputData = StandaloneAppDialogInputData(titleString, yesString, noString)
        // The title and button strings go into the fragment arguments, where the dialog reads them
        // under this key.
        arguments.putSerializable("bundle_standalone_app_dialog", dialogInputData)
        dialog.arguments = arguments
        dialog.standaloneAppListener = object : StandaloneAppListener {
            override fun onYesBtnClick() {
                standaloneAppViewModel.pushAnalyticsEvent(
                    eventName = "sapp_help_popup_yes_click"
                )
                // A yes leads to the same path as the reset button, which sets standalone mode
                // unless it is already set.
                handleStandaloneAppFlow()
            }

            override fun onNoBtnClick() {
                standaloneAppViewModel.pushAnalyticsEvent(
                    eventName = "sapp_help_popup_no_click"
                )
                // A no changes something only when standalone mode is currently on: it is turned
                // off and the page ends with app_mode_change but without standalone_app_chosen.
                if (standaloneAppViewModel.runLauncherAsStandaloneApp()) {
                    standaloneAppViewModel.setAppAsStandalone(false)
                    val resultIntent = intent
                    resultIntent.putExtra("app_mode_change", true)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                    return
                }
            }

            override fun onDialogDismiss() {
                // NO NEED TO IMPLEMENT
            }
        }
        // The dialog is shown through the fragment manager, tagged with its class name.
        dialog.show(supportFragmentManager, StandaloneAppDialog::class.java.name)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
