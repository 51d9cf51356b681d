package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.model.ItemModel

/** The base of the icon-and-title row binding (ItemBindingImpl, written from it): the row's views and its item. */
abstract class ViewDataBindingBase(
    component: DataBindingComponent?,
    root: View,
    @JvmField val divider: View,
    @JvmField val title: AppCompatTextView,
    @JvmField val icon: ImageView
) : ViewDataBinding(component, root, 0) {
    @JvmField
    var item: ItemModel? = null
}
