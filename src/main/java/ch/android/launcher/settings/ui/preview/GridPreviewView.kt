package ch.android.launcher.settings.ui.preview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The view that previews a grid; [currentValues] are the values it shows. */
class GridPreviewView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var currentValues = Values(5, 5, 5, RectF(1f, 1f, 1f, 1f))

    /** Rows, columns, hotseat icons and the workspace padding scales (left, top, right, bottom). */
    class Values(val rows: Int, val columns: Int, val hotseatIcons: Int, val workspacePadding: RectF)
}
