/*
 * Builds one composite icon from an app drawable and up to three layers drawn from the enabled
 * entries of three lists. One layer cuts the icon away, one is drawn behind it and one is painted
 * over everything. Each layer is chosen per component by hash, so a given app always gets the same
 * layers. The three lists must be filled before the first render, because their filtered views are
 * computed only once. The shared matrix and paint are reset after each draw so that no scale or
 * transfer mode leaks into the next layer.
 */
package ch.android.launcher.iconpack

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import com.android.launcher3.FastBitmapDrawable
import com.android.launcher3.LauncherAppState
import imaging.BitmapUtils

class BadgedIconRenderer {
    val primaryEntries = ArrayList<Handshake.Entry>()
    val secondaryEntries = ArrayList<Handshake.Entry>()
    val tertiaryEntries = ArrayList<Handshake.Entry>()
    var preserveAdaptive = false
    var scale = 1f
    /**
     * These lazy filters run on first access only, so entries added or toggled afterwards are not
     * reflected.
     */
    val primaryVisible by lazy { primaryEntries.filter { it.isEnabled() } }
    val secondaryVisible by lazy { secondaryEntries.filter { it.isEnabled() } }
    val tertiaryVisible by lazy { tertiaryEntries.filter { it.isEnabled() } }
    val hasAnyVisible by lazy { primaryVisible.isNotEmpty() || secondaryVisible.isNotEmpty() || tertiaryVisible.isNotEmpty() }

    val matrix = Matrix()
    val paint = Paint()

    fun renderBadgedIcon(context: Context, original: Drawable, name: ComponentName?): Drawable {
        val front = pickByComponent(primaryVisible, name)
        val back = pickByComponent(secondaryVisible, name)
        val bottom = pickByComponent(tertiaryVisible, name)
        // A BadgedDrawable front layer shrinks the icon, for example from scale 1 to 0.46669.
        var scl = scale - if (front?.getDrawable(0) is BadgedDrawable) 0.53331f else 0f
        // The canvas is larger than the icon: a size of 100 with scl 1 gives 200, and with scl
        // 0.46669 gives 253, which the next line grows by 63 to 316.
        var sz = ((LauncherAppState.getIDP(context).iconBitmapSize) * (3 - scl)).toInt()
        if ((front?.let { it.drawableCount() != 0 } == true) && front?.getDrawable(0) is BadgedDrawable) sz += (sz * 0.25f).toInt()
        val bmp = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888)
        val cnv = Canvas(bmp)
        val isize = LauncherAppState.getIDP(context).iconBitmapSize
        val ibmpRaw = BitmapUtils.drawableToBitmap(original, isize, 1)!!
        val ibmp = if (!ibmpRaw.isMutable) ibmpRaw.copy(ibmpRaw.config!!, true) else ibmpRaw
        // The icon is scaled to sz*scl and centred by offsetting (sz/2)*(1-scl) on each axis,
        // where sz/2 is integer division. For example, sz 200 and scl 0.8 give a 160 px icon inset
        // by 20 px.
        matrix.setScale(sz * scl / ibmp.width, sz * scl / ibmp.height)
        matrix.postTranslate((sz / 2) * (1 - scl), (sz / 2) * (1 - scl))
        cnv.drawBitmap(ibmp, matrix, paint)
        matrix.reset()

        // The back layer is stretched over the whole canvas, and DST_OUT erases icon pixels
        // wherever that layer is opaque.
        if (back?.let { it.drawableCount() != 0 } == true) {
            val bbmp = BitmapUtils.drawableToBitmap(back.getDrawable(0), isize, 1)
            if (bbmp != null) {
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                matrix.setScale(sz.toFloat() / bbmp.width, sz.toFloat() / bbmp.height)
                cnv.drawBitmap(bbmp, matrix, paint)
                matrix.reset()
            }
            // The paint is reset even when the bitmap was null, so the DST_OUT mode never reaches
            // later draws.
            paint.reset()
        }
        // A BadgedDrawable front is not drawn here; its background is kept for the result instead.
        // Any other front is drawn with DST_OVER, so it lands beneath the existing icon pixels.
        val fgbmp = front?.let { if (it.drawableCount() != 0) {
            val gb = it.getDrawable(0)
            if (gb is BadgedDrawable) gb.getBackground() else {
                val fgr = BitmapUtils.drawableToBitmap(gb, 0, 3)!!
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
                matrix.setScale(sz.toFloat() / fgr.width, sz.toFloat() / fgr.height)
                cnv.drawBitmap(fgr, matrix, paint)
                matrix.reset()
                paint.reset()
                null
            }
        } else null }

        // The bottom layer uses the plain paint and full canvas size, so it is painted on top of
        // everything drawn so far.
        if (bottom?.let { it.drawableCount() != 0 } == true) {
            val bmp = BitmapUtils.drawableToBitmap(bottom.getDrawable(0), 0, 3)!!
            matrix.setScale(sz.toFloat() / bmp.width, sz.toFloat() / bmp.height)
            cnv.drawBitmap(bmp, matrix, paint)
            matrix.reset()
        }
        // Only a BadgedDrawable front leads to a BadgedDrawable result. With preserveAdaptive set
        // and a BadgedDrawable original, the original is returned unchanged and the composite is
        // discarded.
        if (fgbmp != null) {
            if (preserveAdaptive && original is BadgedDrawable) return original else
                return BadgedDrawable(fgbmp, FastBitmapDrawable(bmp, 0, false))
        }
        return FastBitmapDrawable(bmp, 0, false)
    }

    /**
     * The index is the absolute value of the component's hash code modulo the list size, and a
     * null component maps to index 0. For example, hash -7 with 3 entries gives 7 % 3 = 1. An
     * empty list yields null.
     */
    companion object {
        /** Picks an entry deterministically from the component's hash code. */
        @JvmStatic
        fun <T> pickByComponent(list: List<T>, name: ComponentName?): T? =
            if (list.isEmpty()) null
            else
                list[Math.abs(name?.hashCode() ?: 0) % list.size]
    }
}
