/*
 * Draws a blurred bitmap from a BlurProvider, shaped to a rectangle with per-corner radii and
 * shifted sideways by a combined offset. Each draw reads the provider's current bitmap and wraps
 * it in a clamped BitmapShader, which is rebuilt only when the bitmap instance changes. The start
 * and end offset setters keep a summed offset and request a redraw when the sum changes. register
 * and unregister attach the drawable to the provider, whose onBlurInvalidated callback also
 * requests a redraw.
 */
package app.drawable

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader

class RoundedBlurDrawable : BlurDrawableBase {
    private val blurProvider: BlurProvider

    private var paint: Paint
    /**
     * Kept together with the bitmap it wraps, so draw can tell by identity when the provider has
     * handed out a new bitmap.
     */
    private var blurShader: BitmapShader? = null
    private var blurBitmap: Bitmap? = null

    /**
     * Always equals startOffset + endOffset, because both offset setters recompute it from the
     * other stored offset.
     */
    private var combinedOffset = 0f
    private var startOffset = 0f
    private var endOffset = 0f
    private var pathValid = false
    /**
     * Starts fully opaque at 255; draw returns at once when it is 0.
     */
    private var alpha = 0xff

    private val shaderMatrix = Matrix()
    /**
     * Path.addRoundRect takes eight values, an x and a y radius for each corner, clockwise from
     * the top-left. setCornerRadii writes each corner's radius into both slots, so every corner is
     * circular.
     */
    private val radiiArray = FloatArray(8)
    private var cornerRadii = CornerRadii(0f, 0f, 0f, 0f)
    private val blurBounds = RectF()
    private val clipPath = Path()

    constructor(blurProvider: BlurProvider) {
        this.blurProvider = blurProvider
        paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    }

    override fun setAlpha(a: Int) {
        alpha = a
        paint.alpha = a
    }

    override fun draw(canvas: Canvas, isMatrixDefault: Boolean) {
        if (alpha == 0) {
            return
        }

        val bitmap = blurProvider.bitmap

        // Rebuild the shader only when the provider hands out a different bitmap
        if (blurBitmap != bitmap) {
            blurBitmap = bitmap
            // A null bitmap from the provider clears the shader on the paint.
            blurShader = if (bitmap != null) BitmapShader(
                    bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
            ) else null
            paint.shader = blurShader
        }

        // The path is rebuilt whenever pathValid is false. It uses the bounds shifted right by
        // combinedOffset, matching the canvas translation below.
        if (!pathValid) {
            clipPath.reset()
            clipPath.addRoundRect(
                    blurBounds.left + combinedOffset,
                    blurBounds.top,
                    blurBounds.right + combinedOffset,
                    blurBounds.bottom,
                    radiiArray,
                    Path.Direction.CW)
        }

        canvas.save()

        // The shader's local matrix scales the bitmap about a pivot measured from the bounds'
        // top-left. For example, with bounds left 100 and pivotX 20, scaling happens about x =
        // 120. The matrix is cleared only when both scales are 0.
        val scale = scaleX
        if (scaleX != 0f || scaleY != 0f) {
            val temp = shaderMatrix
            temp.setScale(scale, scaleY, blurBounds.left + pivotX, blurBounds.top + pivotY)
            blurShader?.setLocalMatrix(temp)
        } else {
            blurShader?.setLocalMatrix(null)
        }

        // The shape is drawn at +combinedOffset on a canvas moved by -combinedOffset, so it stays
        // at blurBounds on screen while the shader is sampled further along. With an offset of 10,
        // the screen pixel at x = 100 shows bitmap x = 110.
        canvas.translate(-combinedOffset, 0f)
        // A default matrix draws a plain rectangle with square corners; otherwise the rounded path
        // is drawn.
        if (isMatrixDefault) {
            canvas.drawRect(
                    blurBounds.left + combinedOffset,
                    blurBounds.top,
                    blurBounds.right + combinedOffset,
                    blurBounds.bottom,
                    paint)
        } else {
            canvas.drawPath(clipPath, paint)
        }
        canvas.restore()
    }

    override fun getAlpha(): Int {
        return alpha
    }

    /**
     * Color filters are ignored; only the alpha reaches the paint.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Only a change in the sum triggers a redraw. With endOffset at 3, moving the start from 2 to
     * 5 sets combinedOffset to 8 and invalidates, while setting 2 again does nothing.
     */
    override fun setStartOffset(offset: Float) {
        startOffset = offset
        val newOffset = offset + endOffset
        if (combinedOffset != newOffset) {
            combinedOffset = newOffset
            invalidateSelf()
            if (pathValid) {
                pathValid = false
                invalidateSelf()
            }
        }
    }

    override fun setEndOffset(offset: Float) {
        endOffset = offset
        val newOffset = startOffset + offset
        if (combinedOffset != newOffset) {
            combinedOffset = newOffset
            invalidateSelf()
            if (pathValid) {
                pathValid = false
                invalidateSelf()
            }
        }
    }

    override fun getCornerRadii(): CornerRadii {
        return cornerRadii
    }

    override fun setCornerRadii(cornerRadii: CornerRadii) {
        // An equal CornerRadii leaves the radii array untouched.
        if (this.cornerRadii != cornerRadii) {
            this.cornerRadii = cornerRadii
            radiiArray[0] = cornerRadii.topLeft
            radiiArray[1] = cornerRadii.topLeft
            radiiArray[2] = cornerRadii.topRight
            radiiArray[3] = cornerRadii.topRight
            radiiArray[4] = cornerRadii.bottomRight
            radiiArray[5] = cornerRadii.bottomRight
            radiiArray[6] = cornerRadii.bottomLeft
            radiiArray[7] = cornerRadii.bottomLeft
            if (pathValid) {
                pathValid = false
                invalidateSelf()
            }
        }
    }

    override fun onBlurInvalidated() {
        invalidateSelf()
    }

    override fun register() {
        blurProvider.register(this)
    }

    override fun unregister() {
        blurProvider.unregister(this)
    }

    /**
     * super.setBounds is not called, so draw reads only blurBounds.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        setRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    override fun setRect(left: Float, top: Float, right: Float, bottom: Float) {
        if (blurBounds.left != left || blurBounds.top != top || blurBounds.right != right || blurBounds.bottom != bottom) {
            blurBounds.set(left, top, right, bottom)
            if (pathValid) {
                pathValid = false
                invalidateSelf()
            }
        }
    }
}
