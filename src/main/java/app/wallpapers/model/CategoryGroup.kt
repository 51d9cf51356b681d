package app.wallpapers.model

import com.welrovan.android.wallpapers.data.models.WpRawCategory

/** The wallpapers of one category; its name and thumbnail are those of its first wallpaper. */
class CategoryGroup(val items: MutableList<WpRawCategory>) {
    val name = lazy { items.first().category }
    val imageUrl = lazy { items.first().imageThumb }
}
