/*
 * Each create call returns a new SelectionContent for the given context.
 */
package app.launcher.drawer

import android.content.Context
import app.launcher.selection.SelectionContent

class FolderContentFactory : ContentFactory {
    override fun create(context: Context): Any =
        SelectionContent(context)
}
