/*
 * Wraps NewSearchActivity.onItemLongClick as a function object that passes the model, possibly
 * null, and its view unchanged.
 */
package ch.android.launcher.search

import android.view.View
import ch.android.launcher.search.models.CustomSearchUiModel

internal class ItemLongClickHandler2(private val activity: NewSearchActivity) :
    (CustomSearchUiModel?, View) -> Unit {
    override fun invoke(model: CustomSearchUiModel?, view: View) =
        activity.onItemLongClick(model, view)
}
