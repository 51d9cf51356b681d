package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.android.launcher3.R

/** The views of layout_error_screen. */
class ErrorScreenBinding(
    private val rootView: View,
    val tryAgain: TextView,
    val ivError: ImageView,
    val title: TextView,
    val description: TextView,
    val groupTiles: Group,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ErrorScreenBinding(
            view,
            view.requireViewById(R.id.tryAgain),
            view.requireViewById(R.id.ivError),
            view.requireViewById(R.id.title),
            view.requireViewById(R.id.description),
            view.requireViewById(R.id.groupTiles),
        )
    }
}
