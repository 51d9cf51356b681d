package app.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * A drawable filled from a [BlurProvider]'s blurred bitmap, scaled by [scaleX]/[scaleY] about
 * [pivotX]/[pivotY] (relative to its rect) and shifted by start and end offsets.
 */
abstract class BlurDrawableBase : Drawable() {
    var scaleX = 1f
    var scaleY = 1f
    var pivotX = 0f
    var pivotY = 0f

    override fun draw(canvas: Canvas) = draw(canvas, false)

    /** Draws; with [isMatrixDefault] the rect is filled without its rounded corners. */
    abstract fun draw(canvas: Canvas, isMatrixDefault: Boolean)

    abstract fun setStartOffset(offset: Float)

    abstract fun setEndOffset(offset: Float)

    abstract fun getCornerRadii(): CornerRadii

    abstract fun setCornerRadii(cornerRadii: CornerRadii)

    /** The provider's bitmap changed. */
    abstract fun onBlurInvalidated()

    /** Starts or stops hearing the provider. */
    abstract fun register()

    abstract fun unregister()

    abstract fun setRect(left: Float, top: Float, right: Float, bottom: Float)
}
