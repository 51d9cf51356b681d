/*
 * Connects the add/edit event screen to its view model. While the activity is at least started, it
 * collects several flows in parallel child coroutines. Three boolean flows each show a toast and
 * close the screen, and the update path also returns the start time as the activity result. Each
 * event-channel emission validates the form and may submit it, and each detail state re-runs the
 * start and end time checks.
 */
package app.calendar.addevent

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.databinding2.EventFormBinding
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun AddEditCalendarEventActivity.collectValuesFromFlow() {

    val activity = this as AddEditCalendarEventActivity

    lifecycleScope.launch {

        // All child collectors are cancelled when the activity drops below STARTED and relaunched
        // when it returns, so no toast or finish runs while it is stopped.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Observe event operation updates
            launch {
                // collectLatest cancels an unfinished block when a newer value arrives; only true
                // acts, and false is ignored.
                viewModel.saveInProgress.collectLatest { added ->

                    if (added) {
                        Toast.makeText(
                            activity,
                            getString(R.string.str_event_added),
                            Toast.LENGTH_LONG
                        ).show()
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                        }
                        finish()
                    }
                }
            }
            launch {
                viewModel.finishRequested.collectLatest { updated ->

                    if (updated) {
                        Toast.makeText(
                            activity,
                            getString(R.string.str_event_updated),
                            Toast.LENGTH_LONG
                        ).show()
                        val resultIntent = Intent()
                        // The caller gets the start time under "SELECTED_DATE" with RESULT_OK,
                        // while the added and deleted paths finish without setting a result.
                        resultIntent.putExtra("SELECTED_DATE", viewModel.startTimeMillis)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }


            launch {
                viewModel.deleteInProgress.collectLatest { deleted ->

                    if (deleted) {
                        Toast.makeText(
                            activity,
                            getString(R.string.str_event_deleted),
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }
                }
            }
            // Validate the form and submit it on request
            launch {
                // A blank date sets an error on the date layout and stops there; otherwise both
                // time validators must pass, and && skips the end-time check when the start check
                // fails.
                viewModel.eventChannel.collectLatest {

                    val binding = activity.binding

                    if (binding.dateInput.text.isNullOrBlank()) {
                        binding.dateLayout.error =
                            activity.getString(R.string.error_blank_title)
                    } else if (AddEditCalendarEventActivity.validateStartTime(activity) && AddEditCalendarEventActivity.validateEndTime(activity)) {
                        // When this returns false the form is marked dirty instead of being
                        // submitted.
                        val canSubmit = checkNotificationPermission(true)
                        if (canSubmit) {
                            viewModel.submit()
                        } else {
                            viewModel.dirty = true
                        }
                    }
                }
            }

            // Observe event details
            launch {
                // Both validators run on every detail state, and their results are ignored here.
                viewModel.detailState.collectLatest { event ->

                    AddEditCalendarEventActivity.validateStartTime(activity)
                    AddEditCalendarEventActivity.validateEndTime(activity)

                    event.toString()
                }
            }
        }
    }
}
