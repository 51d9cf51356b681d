package databinding

import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.launcher3.R
import com.welrovan.android.wallpapers.presentation.views.ErrorScreenView

/** The views of fragment_home: the error view, the loader and the list. */
class FragmentHomeBinding(
    private val rootView: CoordinatorLayout,
    val errorScreenView: ErrorScreenView,
    val loader: ProgressBar,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHomeBinding {
            val view = inflater.inflate(R.layout.fragment_home, null, false)
            return FragmentHomeBinding(view as CoordinatorLayout, view.requireViewById(R.id.error_screen_view),
                view.requireViewById(R.id.loader), view.requireViewById(R.id.recyclerView))
        }
    }
}
