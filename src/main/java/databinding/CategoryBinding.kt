package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.android.launcher3.R

/** The views of cell_wallpaper_category: a row of two thumbnails with their labels. */
class CategoryBinding(
    private val rootView: View,
    val thumbnail1: AppCompatImageView,
    val thumbnail2: AppCompatImageView,
    val category1: TextView,
    val category2: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryBinding {
            val view = inflater.inflate(R.layout.cell_wallpaper_category, parent, attachToParent)
            return CategoryBinding(
                view, view.requireViewById(R.id.thumbnail1), view.requireViewById(R.id.thumbnail2),
                view.requireViewById(R.id.category1), view.requireViewById(R.id.category2),
            )
        }
    }
}
