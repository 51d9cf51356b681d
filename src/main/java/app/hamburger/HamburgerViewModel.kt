/*
 * Gives the hamburger menu a view model that hands event logging and link opening to companion
 * functions, which run the work in the view model's coroutine scope, so pending work is cancelled
 * when that scope ends. Logging runs on the IO dispatcher; opening a link starts on IO and then
 * switches to the main thread before calling openInWebViewCoroutine.
 */
package app.hamburger

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.dayview.PushEventContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HamburgerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Exposed so openInWebViewCoroutine can start activities and show toasts; it is the
     * Application, never an Activity.
     */
    val context: Application = application

    /** Logs a hamburger menu event in the background, like the day view's logEvent. */
    fun logEvent(eventName: String) = Companion.logEvent(this, eventName)

    fun openInWebView(navigationURL: String) = Companion.openInWebView(this, navigationURL)

    companion object{
        @Suppress("UNCHECKED_CAST")
        fun logEvent(viewModel: HamburgerViewModel, eventName: String) {
            // The cast lets a PushEventContinuation serve as the coroutine body; the
            // unchecked-cast warning is suppressed above for this line.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = PushEventContinuation(eventName, null, null, null, null, null) as suspend CoroutineScope.() -> Unit)
        }

        fun openInWebView(viewModel: HamburgerViewModel, navigationURL : String) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The nested launch is a child of the IO coroutine, so it is cancelled along with
                // the view model scope, and the link is opened on the main thread.
                launch(Dispatchers.Main) {
                    openInWebViewCoroutine(viewModel, navigationURL)
                }
            }
        }
    }
}
