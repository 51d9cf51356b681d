package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Bitmaps of drawables. */
object BitmapUtils {
    /**
     * The drawable drawn on a [size] x [size] bitmap (size 0: its own size, at least 1 px). A
     * BitmapDrawable whose bitmap already has that size gives its own bitmap; [flags] is not read.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, size: Int, flags: Int): Bitmap? {
        val width = if (size > 0) size else Math.max(1, drawable.intrinsicWidth)
        val height = if (size > 0) size else Math.max(1, drawable.intrinsicHeight)
        if (drawable is BitmapDrawable && drawable.bitmap != null &&
            drawable.bitmap.width == width && drawable.bitmap.height == height) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val old = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = old
        return bitmap
    }
}
