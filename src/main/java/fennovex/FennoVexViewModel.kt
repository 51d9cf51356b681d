package fennovex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Written from its caller (FennoVexActivity): the intro content and the sidebar title it shows. */
class FennoVexViewModel : ViewModel() {
    val sidebarTitle = MutableLiveData<String?>()

    fun loadIntroContent() {}
}
