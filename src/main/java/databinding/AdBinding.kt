package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.android.launcher3.R

/** The view of cell_wallpaper_ad: the banner container of an ad row. */
class AdBinding(private val rootView: View, val adContainer: FrameLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdBinding {
            val view = inflater.inflate(R.layout.cell_wallpaper_ad, parent, attachToParent)
            return AdBinding(view, view.requireViewById(R.id.adContainer))
        }
    }
}
