/*
 * Frame layout that stores the last insets it was given and passes them to its children as
 * Insettable. Each added child receives the stored insets. setInsets forwards only to the first
 * child, and the cast throws if there is no child or it is not Insettable.
 */
package app.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import ch.android.launcher.views.BaseFrameLayout
import com.android.launcher3.Insettable

open class InsetsFrameLayout @JvmOverloads @Throws(IllegalAccessException::class, NoSuchFieldException::class) constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : BaseFrameLayout(context, attrs, defStyleAttr), Insettable {

    private val insets = Rect()

    final override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        (child as Insettable).setInsets(insets)
    }

    override fun setInsets(insets: Rect) {
        this.insets.set(insets)
        val child = getChildAt(0)
        (child as Insettable).setInsets(insets)
    }
}
