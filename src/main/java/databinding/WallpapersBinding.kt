package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.android.launcher3.R

/** The view of activity_wallpapers: the wallpaper_content container of the wallpaper screens. */
class WallpapersBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            WallpapersBinding(inflater.inflate(R.layout.activity_wallpapers, null, false) as FrameLayout)
    }
}
