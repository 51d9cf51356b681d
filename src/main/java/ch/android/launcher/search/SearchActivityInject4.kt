/*
 * Long-press callback that passes a possibly null search model and the pressed view straight to
 * the activity's onItemLongClick.
 */
package ch.android.launcher.search

import android.view.View
import ch.android.launcher.search.models.CustomSearchUiModel

class SearchActivityInject4(private val activity: SearchActivity) : (CustomSearchUiModel?, View) -> Unit {
    override fun invoke(model: CustomSearchUiModel?, view: View) {
        activity.onItemLongClick(model, view)
    }
}
