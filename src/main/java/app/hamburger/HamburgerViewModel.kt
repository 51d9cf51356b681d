package app.hamburger

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HamburgerViewModel(application: Application) : AndroidViewModel(application) {

    val context: Application = application

    companion object{
        fun openInWebView(viewModel: HamburgerViewModel, navigationURL : String) {
            // The IO launch only hops back to Main, so the open runs on the main thread and is
            // cancelled with viewModelScope.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                launch(Dispatchers.Main) {
                    openInWebViewCoroutine(viewModel, navigationURL)
                }
            }
        }
    }
}
