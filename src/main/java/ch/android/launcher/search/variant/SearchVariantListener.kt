/*
 * Receives row taps and long presses from SearchVariantAdapter; both callbacks do nothing by
 * default.
 */
package ch.android.launcher.search.variant

import android.view.View
import app.base.LayoutHolder

interface SearchVariantListener {
    fun onItemClick(item: LayoutHolder, position: Int) {}
    fun onItemLongClick(item: LayoutHolder, view: View) {}

}
