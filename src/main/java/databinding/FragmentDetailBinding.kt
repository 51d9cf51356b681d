package databinding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.welrovan.android.wallpapers.presentation.views.ErrorScreenView

/** The views of fragment_detail that the detail screen keeps. */
class FragmentDetailBinding(
    private val rootView: ConstraintLayout,
    val actionBack: AppCompatImageView,
    val apply: TextView,
    val errorScreenView: ErrorScreenView,
    val groupPhotoBy: Group,
    val imageView: AppCompatImageView,
    val loader: ProgressBar,
    val tvPhotoBy: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
