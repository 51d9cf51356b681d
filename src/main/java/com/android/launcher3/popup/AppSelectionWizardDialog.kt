/*
 * Shows a full-screen dialog with one of three screens, chosen by a wizard type read from the
 * arguments: 1000 is an initial prompt, 2000 is an app picker with search and select-all, and 3000
 * is a post-selection confirmation. It shares the hosting activity's LauncherViewModel, sends
 * selections and the final add request to it, and pushes analytics events for user actions. The
 * binding is inflated in onCreate and returned by onCreateView, and onViewCreated reads the
 * arguments before it picks a screen. The picker waits for the view model's completion LiveData
 * before it closes the blocking progress dialog and itself, and fireDismissEvent stops onDismiss
 * from logging a close event after an accept path.
 */
package com.android.launcher3.popup

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import ui.setGone
import ui.setVisible
import com.android.launcher3.LauncherViewModel
import com.android.launcher3.R
import com.android.launcher3.databinding.DialogAppSelectionWizardBinding
import com.android.launcher3.databinding.LayoutAppWizardProgressBinding
import com.android.launcher3.databinding.LayoutAppSelectionWizardBinding
import com.android.launcher3.model.AppWizardItem

class AppSelectionWizardDialog : DialogFragment() {

    /**
     * Inflated in onCreate from the activity's inflater and cleared in onDestroy, so every use
     * goes through safe calls. It stays null when there is no activity.
     */
    private var binding: DialogAppSelectionWizardBinding? = null
    /**
     * Set in onViewCreated from the activity-scoped provider, so this instance is the one held by
     * the activity and not a per-fragment copy.
     */
    private var viewModel: LauncherViewModel? = null
    /**
     * The value 1000 means the initial prompt, 2000 the picker and 3000 the post-selection prompt.
     * It stays 1000 when there are no arguments or the key is absent.
     */
    private var wizardType = 1000
    private var fromShortClick = false
    /**
     * Makes search_click log only on the first touch of the search field for each dialog instance.
     */
    private var searchClickFired = false
    /**
     * Built for every wizard type and made non-cancelable, but only the picker shows it. It closes
     * when the add completes or when the fragment pauses.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * The accept paths clear this flag, so onDismiss logs a later or cross event only when the
     * dialog closes another way, such as the cross, not-now, back or a touch outside.
     */
    private var fireDismissEvent = true
    /**
     * Being lazy, the value is fixed on its first read. Every read shown here happens after
     * initArguments has set fromShortClick.
     */
    private val eventSrc by lazy { if (fromShortClick) "shortcut" else "prompt" }

    /**
     * Called for each toggled item. It hands the item to the view model and then logs a check or
     * uncheck event based on the item's selected state at that moment.
     */
    private val adapter = AppSelectionWizardAdapter(mutableListOf()) {
        viewModel?.addSelectedAppToList(it)
        pushEventForAppSelection(it)
    }

    // Only letters, digits and spaces are accepted in the search field
    private val inputFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            if (!Character.isLetterOrDigit(source[i]) && source[i] != ' ') {
                // If any character in the inserted range fails the check, the whole insertion is
                // dropped. For example, pasting "ab-c" inserts nothing, not "abc". Returning null
                // keeps the input unchanged.
                return@InputFilter ""
            }
        }
        null
    }

    companion object {
        /**
         * These argument keys are read by initArguments.
         */
        const val KEY_APP_WIZARD_TYPE = "key_app_wizard_type"
        const val KEY_FROM_SHORTCUT_CLICK = "key_from_shortcut_click"

        /** The select-all check box: selects or deselects every app. */
        @JvmStatic
        fun onSelectAllCheckClick(dialog: AppSelectionWizardDialog, view: View?) {
            // A null view, or one that is not a CompoundButton, counts as unchecked and so
            // triggers deselect-all.
            dialog.onSelectAllApps((view as? CompoundButton)?.isChecked == true)
        }

        /** A tap on the select-all row acts as a tap on its check box. */
        @JvmStatic
        fun onSelectAllLayoutClick(layout: LayoutAppSelectionWizardBinding, view: View?) {
            layout.cbSelectAll.performClick()
        }

        /** The post-selection prompt's okay button: logs the click and closes the dialog. */
        @JvmStatic
        fun onPostSelectionOkayClick(dialog: AppSelectionWizardDialog, view: View?) {
            dialog.viewModel?.pushAnalyticsEvent("platform_homescreen_", "app_selection_confirmation_okay_click")
            dialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeAppSelectionWizard)
        // If the activity is null here, binding stays null and onCreateView returns no view.
        activity?.layoutInflater?.let { binding = DialogAppSelectionWizardBinding.inflate(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A touch outside the dialog closes it with fireDismissEvent still true, so onDismiss logs
        // the close event for prompt and picker types.
        dialog.setCanceledOnTouchOutside(true)
        // The no-title feature is requested here, before the fragment's view becomes the dialog
        // content.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        
        // While the close-confirmation overlay is visible, back only hides the overlay and
        // consumes the key. Otherwise the listener returns false and back reaches the dialog as
        // usual.
        dialog.setOnKeyListener { _, keyCode, _ ->
            val closeLayout = binding?.closePromptLayout?.root
            if (keyCode == KeyEvent.KEYCODE_BACK && closeLayout != null && closeLayout.isVisible) {
                setGone(closeLayout)
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Type 3000 logs nothing on dismiss. Type 1000 logs a "later" click, and type 2000 logs a
        // cross click tagged with the event source.
        when (wizardType) {
            1000 -> {
                if (fireDismissEvent) viewModel?.pushAnalyticsEvent("platform_homescreen_", "app_selection_prompt_later_click")
            }
            2000 -> {
                if (fireDismissEvent) viewModel?.pushAnalyticsEvent("platform_homescreen_", "app_selection_wizard_cross_click", eventSrc)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This closes the progress dialog when the fragment pauses. Nothing here shows it again on
        // resume.
        progressDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val uiModeManager = window.context.resources.configuration.uiMode
            // Masks uiMode down to its night bits, since the field also carries the UI mode type.
            val nightModeFlag = (uiModeManager and Configuration.UI_MODE_NIGHT_MASK)
            
            // In any state other than night-yes, both system bars are set to the light appearance,
            // which draws dark icons.
            if (nightModeFlag != Configuration.UI_MODE_NIGHT_YES) {
                val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
                windowInsetsController.isAppearanceLightStatusBars = true
                windowInsetsController.isAppearanceLightNavigationBars = true
            }
            
            // Makes the dialog window fill the screen, with the wizard background colour set on
            // the next line.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(window.context, R.color.wizard_window_bg_color)))
            // The picker opens without the blink animation, while the prompt types get it.
            if (wizardType != 2000) {
                window.setWindowAnimations(R.style.DialogBlinkOpenAnimation)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        // The host must be an AppCompatActivity, because the cast is made before the provider is
        // created.
        viewModel = ViewModelProvider(activity as AppCompatActivity)[LauncherViewModel::class.java]
        progressDialog = createProgressDialog(getString(R.string.str_wizard_please_wait))
        progressDialog?.setCancelable(false)

        // Any other type value sets up no screen.
        when (wizardType) {
            1000 -> initInitialPrompt()
            2000 -> initAppSelectionView()
            3000 -> initPostSelectionPrompt()
        }
    }

    private fun createProgressDialog(msg: String): AlertDialog {
        val logoutAlertBuilder = AlertDialog.Builder(requireContext())
        val view = LayoutAppWizardProgressBinding.inflate(layoutInflater)
        logoutAlertBuilder.setView(view.root)
        view.progressText.text = msg
        return logoutAlertBuilder.create()
    }

    private fun initAdapter() {
        // The first element of the pair is the unfiltered list. It is also restored when the
        // search is cleared. If the LiveData has no value yet, the adapter keeps its empty list.
        viewModel?.launchAppSelectionWizardData?.value?.first?.let { adapter.updateData(it) }
        binding?.selectionWizardLayout?.rvInstalledApps?.adapter = adapter
    }

    private fun initAppSelectionView() {
        binding?.initialPromptLayout?.root?.let { setGone(it) }
        binding?.selectionWizardLayout?.root?.let { setVisible(it) }
        // Observers and listeners are wired before the adapter gets its data and is attached to
        // the RecyclerView.
        initObservers()
        initClickListener()
        initAdapter()
        viewModel?.pushAnalyticsEvent("platform_homescreen_", "app_selection_wizard_shown", eventSrc)
    }

    private fun initArguments() {
        arguments?.let {
            // Missing keys fall back to the initial prompt and to the "prompt" event source.
            wizardType = it.getInt(KEY_APP_WIZARD_TYPE, 1000)
            fromShortClick = it.getBoolean(KEY_FROM_SHORTCUT_CLICK, false)
        }
    }

    private fun initClickListener() {
        binding?.selectionWizardLayout?.let { layout ->
            layout.ivSearchClear.setOnClickListener {
                // Clearing the text triggers onTextChanged with empty input, which restores the
                // full list and re-enables select-all.
                layout.search.text?.clear()
                viewModel?.pushAnalyticsEvent("platform_homescreen_app_selection_wizard_", "search_clear_click")
            }
            // The listener returns false so the touch still reaches the EditText, which then
            // focuses and opens the keyboard.
            layout.search.setOnTouchListener { _, _ ->
                if (!searchClickFired) {
                    searchClickFired = true
                    viewModel?.pushAnalyticsEvent("platform_homescreen_app_selection_wizard_", "search_click")
                }
                false
            }
            layout.crossBtn.setOnClickListener { dismiss() }
            layout.yesBtn.setOnClickListener {
                // With nothing selected, ask for confirmation before proceeding
                val noneSelected = viewModel?.selectedAppList?.none { it.selected.get() } == true
                if (noneSelected) {
                    viewModel?.pushAnalyticsEvent("platform_homescreen_app_selection_wizard_confirmation_", "popup_shown")
                    binding?.closePromptLayout?.root?.let { setVisible(it) }
                } else {
                    // The flag is cleared first, so the dismiss driven by completion does not also
                    // log a cross click.
                    fireDismissEvent = false
                    viewModel?.let { vm ->
                        vm.pushAnalyticsEvent(
                            "platform_homescreen_", 
                            "app_selection_wizard_add_click", 
                            eventSrc, 
                            vm.getTotalAppCountFromWizard().toString(), 
                            vm.getStrValue2FromWizard().toString(), 
                            vm.getStrValue3FromWizard().toString(),
                            null
                        )
                    }
                    // This blocks the UI until appsWizardSelectionCompleted emits, and
                    // initObservers then closes both dialogs.
                    progressDialog?.show()
                    viewModel?.addSelectedAppsToHome()
                }
            }
            layout.search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Every text change is forwarded to the fragment's onTextChanged, which switches
                // between search mode and the full list.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    this@AppSelectionWizardDialog.onTextChanged(s)
                override fun afterTextChanged(s: Editable?) {}
            })
            layout.search.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val imm = layout.search.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(layout.search.windowToken, 0)
                    true
                } else {
                    false
                }
            }
            // Assigning the array replaces any filters the field already had.
            layout.search.filters = arrayOf(inputFilter)
            layout.selectAppsLayout.setOnClickListener { layout.cbSelectAll.performClick() }
            layout.cbSelectAll.setOnClickListener { onSelectAllApps((it as? CompoundButton)?.isChecked == true) }
        }

        // This overlay appears only when add is pressed with nothing selected.
        binding?.closePromptLayout?.let { layout ->
            layout.cancelBtn.setOnClickListener {
                viewModel?.pushAnalyticsEvent("platform_homescreen_app_selection_wizard_confirmation_", "cancel_click")
                setGone(layout.root)
            }
            // Proceed runs the same add path as yesBtn with a selection, but without the add_click
            // event.
            layout.proceedBtn.setOnClickListener {
                viewModel?.pushAnalyticsEvent("platform_homescreen_app_selection_wizard_confirmation_", "proceed_click")
                fireDismissEvent = false
                setGone(layout.root)
                progressDialog?.show()
                viewModel?.addSelectedAppsToHome()
            }
        }
    }

    private fun initInitialPrompt() {
        binding?.initialPromptLayout?.let { layout ->
            setVisible(layout.root)
            viewModel?.pushAnalyticsEvent("platform_homescreen_", "app_selection_prompt_shown")
            // A touch anywhere on the backdrop closes the prompt. The card consumes its own
            // touches, so taps on the card do not reach the backdrop.
            layout.root.setOnTouchListener { _, _ -> dismiss(); true }
            layout.promptCard.setOnTouchListener { _, _ -> true }
            layout.addNowBtn.setOnClickListener {
                fireDismissEvent = false
                viewModel?.pushAnalyticsEvent("platform_homescreen_", "app_selection_prompt_add_click")
                // The picker is requested from the view model before this prompt closes, and
                // fireDismissEvent is already false, so no "later" event is logged.
                viewModel?.launchAppSelectionWizard(2000)
                dismiss()
            }
            layout.notNowBtn.setOnClickListener { dismiss() }
        }
    }

    private fun initPostSelectionPrompt() {
        binding?.postSelectionPromptLayout?.let { layout ->
            setVisible(layout.root)
            layout.titleTv.text = viewModel?.wizardFinalMessage
            // Hides the picker layout in case it is visible, so only the confirmation card shows.
            binding?.selectionWizardLayout?.root?.let { setGone(it) }
            viewModel?.pushAnalyticsEvent("platform_homescreen_", "app_selection_confirmation_shown")
            layout.root.setOnTouchListener { _, _ -> dismiss(); true }
            layout.promptCardView.setOnTouchListener { _, _ -> true }
            layout.okayBtn.setOnClickListener {
                viewModel?.pushAnalyticsEvent("platform_homescreen_", "app_selection_confirmation_okay_click")
                dismiss()
            }
        }
    }

    private fun initObservers() {
        // Any emission, whatever its value, closes the progress dialog and the wizard.
        viewModel?.appsWizardSelectionCompleted?.observe(viewLifecycleOwner) {
            progressDialog?.dismiss()
            dismiss()
        }
        viewModel?.wizardSearchResults?.observe(viewLifecycleOwner) { list ->
            val layout = binding?.selectionWizardLayout ?: return@observe
            // Results are applied only while the search field holds text. Results that arrive
            // after clearing therefore do not overwrite the restored full list.
            if (list != null && layout.search.text?.isNotEmpty() == true) {
                adapter.updateData(list)
                if (list.isEmpty()) {
                    setVisible(layout.tvNoApps)
                } else {
                    setGone(layout.tvNoApps)
                }
            }
        }
    }

    private fun onSelectAllApps(selectAllState: Boolean) {
        if (selectAllState) {
            viewModel?.pushAnalyticsEvent("platform_homescreen_app_selection_wizard_", "selectall_click")
        } else {
            viewModel?.pushAnalyticsEvent("platform_homescreen_app_selection_wizard_", "deselectall_click")
        }
        viewModel?.launchAppSelectionWizardData?.value?.first?.let {
            // Calling also changes the original items in place and returns the same objects. The
            // view model's list therefore ends up in the same selected state as newList.
            val newList = it.map { item -> item.also { i -> i.selected.set(selectAllState) } }
            if (selectAllState) {
                // Select-all passes every item. Deselect passes an empty list with the true flag
                // instead.
                viewModel?.addSelectedAppsToList(newList)
            } else {
                viewModel?.addSelectedAppsToList(emptyList(), true)
            }
            adapter.updateData(newList)
        }
    }

    private fun onTextChanged(value: CharSequence?) {
        val layout = binding?.selectionWizardLayout ?: return
        // While a query is present, select-all is disabled and greyed out, and the clear icon is
        // shown.
        if (!value.isNullOrEmpty()) {
            context?.let {
                layout.selectAppsLayout.background = ContextCompat.getDrawable(it, R.drawable.bg_app_wizard_select_all_disable)
                layout.cbSelectAll.buttonDrawable = ContextCompat.getDrawable(it, R.drawable.ic_app_wizard_select_all_disable)
                layout.tvSelectAll.setTextColor(ContextCompat.getColor(it, R.color.color_ABACAA))
            }
            layout.selectAppsLayout.isEnabled = false
            layout.cbSelectAll.isEnabled = false
            setVisible(layout.ivSearchClear)
            // Whitespace-only input such as "  " keeps search mode on but sends no query, so the
            // adapter keeps its previous contents.
            if (value.toString().trim().isNotEmpty()) {
                viewModel?.onWizardSearchTextChange(value.toString())
            }
        } else {
            context?.let {
                layout.selectAppsLayout.background = ContextCompat.getDrawable(it, R.drawable.bg_app_wizard_select_all)
                layout.cbSelectAll.buttonDrawable = ContextCompat.getDrawable(it, R.drawable.bg_app_wizard_apps_selector)
                layout.tvSelectAll.setTextColor(ContextCompat.getColor(it, R.color.color_404040))
            }
            layout.selectAppsLayout.isEnabled = true
            layout.cbSelectAll.isEnabled = true
            setGone(layout.ivSearchClear)
            // The unfiltered list is restored and the no-apps message is hidden.
            viewModel?.launchAppSelectionWizardData?.value?.first?.let { adapter.updateData(it) }
            setGone(layout.tvNoApps)
        }
    }

    private fun pushEventForAppSelection(item: AppWizardItem) {
        val additionalEvent = viewModel?.let {
            // The title is attached as an extra event value only when the view model reports it as
            // a workspace item. Otherwise the value is null.
            if (it.isWorkSpaceItem(item.itemInfo.title.toString())) {
                item.itemInfo.title
            } else {
                null
            }
        }
        
        if (item.selected.get()) {
            viewModel?.pushAnalyticsEvent(
                "platform_homescreen_", 
                "app_selection_wizard_app_check_click", 
                eventSrc, 
                additionalEvent
            )
        } else {
            viewModel?.pushAnalyticsEvent(
                "platform_homescreen_", 
                "app_selection_wizard_app_uncheck_click", 
                eventSrc, 
                additionalEvent
            )
        }
    }
}
