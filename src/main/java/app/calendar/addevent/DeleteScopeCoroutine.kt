package app.calendar.addevent

import app.parcel.Phase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the repeating event being edited in the scope picked in the delete dialog
 * (DeleteOptionsListener): PhaseOne this occurrence, PhaseTwo this and the upcoming ones,
 * PhaseThree the whole series. The database work runs on IO.
 */
internal suspend fun AddEditEventViewModel.DeleteScopeCoroutine(scope: Phase) {
    val event = originalEvent ?: return
    withContext(Dispatchers.IO) {
        when (scope) {
            Phase.PhaseOne -> deleteAppointmentCoroutine(this@DeleteScopeCoroutine, event)
            Phase.PhaseTwo -> deleteUpcomingAppointmentCoroutine(this@DeleteScopeCoroutine, event)
            Phase.PhaseThree -> deleteEventCoroutine(this@DeleteScopeCoroutine, event)
        }
    }
}
