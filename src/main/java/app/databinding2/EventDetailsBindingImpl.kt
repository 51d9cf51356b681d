/*
 * Binds an event-details form layout to an AddEditEventViewModel using the data binding library's
 * generated-binding pattern. setViewModel, the field observers and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits and refreshes only the
 * views whose masks match. Two inputs are two-way bound: their text watchers write edits back into
 * the view model's observable fields, which then set dirty bits again. Delete and save clicks go
 * through reusable listener objects that hold the current view model and launch work in its
 * viewModelScope.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.calendar.addevent.AddEditEventViewModel
import app.calendar.addevent.DeleteEventAction
import app.calendar.addevent.SaveEventAction
import app.events2.EventRepeatType
import calendar.model.CalendarDetailPageUiModel
import com.android.launcher3.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

/**
 * Receives the views found by mapBindings as an array of 36 slots, where indexes 10–35 are the
 * id-only views listed in sViewsWithIds, and casts them into the positions the superclass
 * constructor expects.
 */
class EventDetailsBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    map: Array<Any>,
) : EventFormBinding(component, view, map[11] as AppCompatTextView, map[8] as CardView, map[20] as View, map[24] as View, map[28] as View, map[31] as View, map[22] as View, map[32] as LinearLayout, map[18] as View, map[34] as CardView, map[33] as ConstraintLayout, map[26] as View, map[5] as TextInputEditText, map[23] as TextInputLayout, map[3] as TextInputEditText, map[2] as TextInputEditText, map[17] as TextInputLayout, map[1] as TextInputEditText, map[16] as TextInputLayout, map[10] as ImageView, map[6] as TextInputEditText, map[7] as TextInputEditText, map[29] as View, map[0] as ConstraintLayout, map[9] as CardView, map[4] as TextInputEditText, map[21] as TextInputLayout, map[14] as FrameLayout, map[13] as ConstraintLayout, map[12] as View) {
    /**
     * Kept across rebinds, so a view model change only swaps the listener's viewModel instead of
     * allocating a new listener; stays null until a non-null view model is bound.
     */
    var mSaveListener: SaveClickListener? = null
    var mDeleteListener: DeleteClickListener? = null

    /**
     * Inverse half of the two-way binding on locationInput: each text change copies the current
     * text into descriptionField, which comes back through onFieldChange with slot 0 and marks bit
     * 0 dirty. Does nothing while no view model is set.
     */
    val titleChangeListener = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(locationInput)
            viewModel?.descriptionField?.set(textString)
        }
    }
    /**
     * Inverse half of the two-way binding on dateInput: its text is written into titleField, which
     * marks bit 2 (value 4) dirty through onFieldChange.
     */
    val descriptionChangeListener = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(dateInput)
            viewModel?.titleField?.set(textString)
        }
    }

    // bit 0: descriptionField, 1: detailState, 2: titleField, 3: view model, 4: full rebind
    var mDirtyFlags: Long = -1L

    /**
     * Tags are cleared on the bound views, setRootTag ties this binding to the root view, and
     * invalidateAll replaces the starting -1 with the full-rebind bit 16 and schedules the first
     * pass.
     */
    init {
        cardContainer.tag = null
        titleInput.tag = null
        descriptionInput.tag = null
        locationInput.tag = null
        dateInput.tag = null
        startTimeInput.tag = null
        endTimeInput.tag = null
        rootLayout.tag = null
        cardFooter.tag = null
        notesInput.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Bit 8 makes the next pass re-read every field of the new model and rebuild both click
     * listeners, but it does not re-attach the text watchers, which only bit 16 does.
     * notifyPropertyChanged(14) uses the same id that setVariable accepts.
     */
    override fun setViewModel(vm: AddEditEventViewModel?) {
        viewModel = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun executeBindings() {
        // The flags are read and zeroed in one locked step, so a change that arrives while views
        // are being updated sets new bits for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            mDirtyFlags.also { mDirtyFlags = 0L }
        }
        val vm = viewModel
        var javaLangStringgetRepeatIntervaldetailStategetValue: String? = null
        var stateGetValueGetStartTime: String? = null
        var javaLangStringGetDescriptionField: String? = null
        var javaLangStringGetTitleField: String? = null
        var mCallback4: DeleteClickListener? = null
        var mCallback5: SaveClickListener? = null
        var stateGetValueGetEndTime: String? = null
        var javaLangStringgetRemindMeIndetailStategetValue: String? = null
        var stateGetValueGetDate: String? = null
        // Each mask combines one source bit with 8 and 16: 25 is descriptionField, 26 detailState,
        // 28 titleField, and 24 the listeners alone. Example: a titleField change alone leaves
        // flags at 4, so only the 28 branches run and only dateInput gets new text.
        if (dirtyFlags and 31L != 0L) {
            if (dirtyFlags and 25L != 0L) {
                val descriptionField = vm?.descriptionField
                // Points observer slot 0 at the current model's field, so a replaced view model
                // stops driving this binding; the slot number must match the case in
                // onFieldChange.
                updateRegistration(0, descriptionField)
                javaLangStringGetDescriptionField = descriptionField?.get()
            }
            // With a null view model both callbacks stay null, and the click block below then sets
            // null click listeners on both views.
            if (dirtyFlags and 24L != 0L && vm != null) {
                mCallback4 = mDeleteListener?.also { it.viewModel = vm } ?: DeleteClickListener().also {
                    mDeleteListener = it
                    it.viewModel = vm
                }

                mCallback5 = mSaveListener?.also { it.viewModel = vm } ?: SaveClickListener().also {
                    mSaveListener = it
                    it.viewModel = vm
                }
            }
            if (dirtyFlags and 26L != 0L) {
                val state = vm?.detailState
                // Slot 1 watches the StateFlow, so each new emission reaches onFieldChange and
                // sets bit 1.
                ViewDataBindingKtx.updateStateFlowRegistration(
                    this,
                    1,
                    state
                )
                // When the flow or its value is null, all five strings stay null and the five
                // inputs below receive null text.
                val detailStategetValue: CalendarDetailPageUiModel? = state?.value
                if (detailStategetValue != null) {
                    stateGetValueGetEndTime = detailStategetValue.endTime
                    stateGetValueGetDate = detailStategetValue.date
                    stateGetValueGetStartTime = detailStategetValue.startTime
                    javaLangStringgetRemindMeIndetailStategetValue = detailStategetValue.remindMeIn
                    javaLangStringgetRepeatIntervaldetailStategetValue =
                        detailStategetValue.repeatInterval
                }
            }
            if (dirtyFlags and 28L != 0L) {
                val titleField = vm?.titleField
                updateRegistration(2, titleField)
                javaLangStringGetTitleField = titleField?.get()
            }
        }
        // Bit 24 covers both a new view model and a full rebind, and both listeners are replaced
        // together.
        if (dirtyFlags and 24L != 0L) {
            cardContainer.setOnClickListener(mCallback4)
            cardFooter.setOnClickListener(mCallback5)
        }
        if (dirtyFlags and 26L != 0L) {
            TextViewBindingAdapter.setText(titleInput, stateGetValueGetEndTime)
            TextViewBindingAdapter.setText(descriptionInput, stateGetValueGetDate)
            TextViewBindingAdapter.setText(startTimeInput, javaLangStringgetRemindMeIndetailStategetValue)
            TextViewBindingAdapter.setText(endTimeInput, javaLangStringgetRepeatIntervaldetailStategetValue)
            TextViewBindingAdapter.setText(notesInput, stateGetValueGetStartTime)
        }
        if (dirtyFlags and 25L != 0L) {
            TextViewBindingAdapter.setText(locationInput, javaLangStringGetDescriptionField)
        }
        // Watchers are attached only on a full rebind (bit 16), since the listener objects are
        // fields of this binding and never change.
        if (dirtyFlags and 16L != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                locationInput,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                titleChangeListener
            )
            TextViewBindingAdapter.setTextWatcher(
                dateInput,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                null as TextViewBindingAdapter.AfterTextChanged?,
                descriptionChangeListener
            )
        }
        if (dirtyFlags and 28L != 0L) {
            TextViewBindingAdapter.setText(dateInput, javaLangStringGetTitleField)
        }
    }

    /**
     * Any nonzero bit, including the starting -1, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs, so more specific bits are dropped; bit 16 alone passes every mask
     * in executeBindings (16 and 25, 24, 26, 28, 16 are all nonzero).
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        super.requestRebind()
    }

    /**
     * localFieldId is the slot number given at registration (0, 1 or 2); returning true makes the
     * base class schedule a rebind, while false ignores the change.
     */
    override fun onFieldChange(localFieldId: Int, observed: Any, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelDescriptionField(observed as ObservableField<*>, fieldId)
            1 -> onChangeViewModelDetailState(observed as StateFlow<*>, fieldId)
            2 -> onChangeViewModelTitleField(observed as ObservableField<*>, fieldId)
            else -> false
        }
    }

    /**
     * Only field id 0, which ObservableField.set reports for a new value, marks bit 0; any other
     * id returns false and causes no rebind.
     */
    private fun onChangeViewModelDescriptionField(
        observed: ObservableField<*>,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * An emission from the state flow arrives with field id 0 and marks bit 1.
     */
    private fun onChangeViewModelDetailState(observed: StateFlow<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Same rule as the description handler, but it marks bit 2 (value 4), which the 28 mask picks
     * up.
     */
    private fun onChangeViewModelTitleField(observed: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Variable id 14 is the only one this binding accepts; any other id returns false, so a caller
     * can tell the value was not applied.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = true
        if (14 == variableId) {
            setViewModel(value as AddEditEventViewModel?)
        } else {
            handled = false
        }
        return handled
    }

    /**
     * The `!!` relies on viewModel being assigned before the listener is attached, which
     * executeBindings does whenever it creates or reuses one. The click launches DeleteEventAction
     * on Dispatchers.IO inside the view model's scope.
     */
    class DeleteClickListener : View.OnClickListener {
        var viewModel: AddEditEventViewModel? = null

        override fun onClick(v: View) {
            val vm = viewModel!!
            vm.viewModelScope.launch(Dispatchers.IO, block = DeleteEventAction(vm, null))
        }
    }

    /**
     * Holds the view model bound at the last rebind; like the delete listener, it depends on that
     * assignment having happened before a click.
     */
    class SaveClickListener : View.OnClickListener {
        var viewModel: AddEditEventViewModel? = null

        override fun onClick(v: View) {
            val vm = viewModel!!
            // A new event (no originalEvent) and a non-repeating one are saved at once; a repeating
            // one first asks which occurrences the change applies to.
            if ((vm.originalEvent?.repeatType ?: EventRepeatType.EventDetailsStatus) == EventRepeatType.EventDetailsStatus) {
                vm.viewModelScope.launch(Dispatchers.IO, block = SaveEventAction(vm, null))
            } else {
                vm.isDeletedLiveData.value = true
            }

            // Tracking runs in both branches, whether the save was launched or isDeletedLiveData
            // was set.
            AddEditEventViewModel.trackEvent(vm, "minusone_event_details_save_click")
        }
    }

    /**
     * Maps each view id to its slot in the array given to the primary constructor; these views
     * have ids but no binding expressions, and their slots run from 10 to 35.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().also {
            it.put(R.id.iv_back, 10)
            it.put(R.id.appBarTitle, 11)
            it.put(R.id.topViews, 12)
            it.put(R.id.topSpotBannerAdContainer, 13)
            it.put(R.id.topBannerAdView, 14)
            it.put(R.id.editView, 15)
            it.put(R.id.event_name_text_input_layout, 16)
            it.put(R.id.event_desc_text_input_layout, 17)
            it.put(R.id.decDivider, 18)
            it.put(R.id.event_date_text_input_layout, 19)
            it.put(R.id.changeDate, 20)
            it.put(R.id.start_time_text_input_layout, 21)
            it.put(R.id.changeStartTime, 22)
            it.put(R.id.end_time_text_input_layout, 23)
            it.put(R.id.changeEndTime, 24)
            it.put(R.id.divider_barrier, 25)
            it.put(R.id.endTimeDivider, 26)
            it.put(R.id.remind_me_text_input_layout, 27)
            it.put(R.id.changeRemindMeIn, 28)
            it.put(R.id.repeatOptionDivider, 29)
            it.put(R.id.repeat_text_input_layout, 30)
            it.put(R.id.changeRepeatInterval, 31)
            it.put(R.id.createEvent, 32)
            it.put(R.id.edit_event, 33)
            it.put(R.id.deleteEvent, 34)
            it.put(R.id.bottom_ref, 35)
        }
    }

    /**
     * Creates the binding: mapBindings walks the inflated view tree and fills 36 slots, using
     * sViewsWithIds to place the views that are found by id.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 36, null, sViewsWithIds))
}
