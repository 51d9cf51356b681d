/*
 * Reads, saves and clears consent held in a preference-backed CmpRepository, and reports outcomes
 * through the static ConsentCallbacks. Loading falls back to an empty consent and an error
 * callback when the repository has none. Saving writes description data and the consent, then
 * stamps the request time on success or wipes stored data on failure. In NORMAL mode it then fires
 * button callbacks, and the shared FeatureFlags.consentIsOpen flag decides between the close and
 * not-open callbacks.
 */
package app.consent

import android.content.Context
import app.prefs.PrefsStore
import callbacks.ConsentCallbacks
import java.util.Date
import mode.ConsentMode
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.consentlayer.model.CmpConsent
import net.consentmanager.sdk.consentlayer.model.valueObjects.CmpButtonEvent
import net.consentmanager.sdk.consentlayer.repository.CmpRepository
import weather.icons.FeatureFlags

/** Processes incoming Consent layers Consent and handles saving it. */
class ConsentManager(val context: Context) {
    val repository = CmpRepository(PrefsStore(context))
    /**
     * Builds its own repositories from the given context, so it works without a ConsentManager
     * instance.
     */
    object ConsentCleaner {
        fun clearConsentData(context: Context) {
            val repository = CmpRepository(PrefsStore(context))
            CmpRepository(PrefsStore(context)).removeCmpConsentDTO()
            CmpRepository(PrefsStore(context)).removeMetadata()
            repository.reset()
        }
    }

    /** Loads the saved Consent, falling back to an empty one. */
    fun loadConsent(): CmpConsent {
        // A null DTO fires the error callback and returns the empty consent from CmpConsent.a(),
        // so the result is never null.
        return repository.getCmpConsentDTO()?.let {
            it
        } ?: run {
            ConsentCallbacks.triggerErrorCallback(
                CmpError.b_2,
                "Error while parsing Consent. Consent will be reset"
            )
            CmpConsent.a()
        }
    }

    /** Returns the Base64 encoded consent string, or the V1 consent string when it is empty. */
    fun getConsentString(): String {
        // Since this goes through loadConsent, an empty store fires the error callback before the
        // V1 fallback is read.
        val consentString = loadConsent().cmpStringBase64Encoded
        return consentString.ifEmpty {
            repository.getV1ConsentString()
        }
    }

    /** Save the Consent. */
    fun saveConsent(consent: CmpConsent, consentMode: ConsentMode?) {
        // save consent description keys
        repository.saveConsentDescriptionKeys(consent.metadata)
        // save descriptions
        repository.saveDescriptionFields(consent.metadata)
        val success = repository.persistConsent(consent)
        if (success) {
            repository.setLastRequested(Date())
            repository.setCheckApiResponse(context, false)
        } else {
            reportError(
                CmpError.b_2,
                "Error while persisting Consent. Clear all values"
            )
            ConsentCleaner.clearConsentData(context)
        }

        // Runs even when persisting failed; a null mode skips it.
        if (consentMode == ConsentMode.NORMAL) {
            // Codes 1 to 4 map to fixed events, e.g. 3 gives CmpButtonEvent.d_2; any other code
            // gives CmpButtonEvent.e.
            val buttonEvent =
                when (consent.lastButtonEvent) {
                    1 -> CmpButtonEvent.a_2
                    2 -> CmpButtonEvent.c_2
                    3 -> CmpButtonEvent.d_2
                    4 -> CmpButtonEvent.b_2
                    else -> CmpButtonEvent.e
                }
            if (FeatureFlags.consentIsOpen) {
                ConsentCallbacks.triggerCloseCallback()
                ConsentCallbacks.triggerButtonClickedCallback(buttonEvent)
                // Clearing the flag makes later saves report not-open until it is set again.
                FeatureFlags.consentIsOpen = false
            } else {
                ConsentCallbacks.triggerNotOpenActionCallback()
                ConsentCallbacks.triggerButtonClickedCallback(buttonEvent)
            }
        }
    }

    companion object {
        /** Report an error and trigger ErrorCallback. */
        @JvmStatic
        fun reportError(
            type: CmpError,
            message: String?,
        ) {
            ConsentCallbacks.triggerErrorCallback(type, message)
        }
    }
}
