/*
 * Draws a circular arc across the view's width with an icon on it: the part of the arc left of the
 * icon uses a vertical two-colour gradient, the part right of it uses a plain colour, and a
 * blurred shadow arc sits beneath. onMeasure derives the circle geometry (radius, sagitta,
 * half-angle, bounding rect) from the measured width, calls updatePosition to turn currentTime,
 * sunriseTime and sunsetTime into bodyX/bodyY, and fixes the height from the sagitta. onDraw only
 * reads these shared fields, so time changes show only after updatePosition runs again.
 */
package com.android.weather.presentation.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.graphics.toColorInt
import com.android.launcher3.R
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SunMoonArcView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    var halfArc = 0f
    var sagitta = 0f
    var startAngle = 0f
    var bodyX = 0f
    var bodyY = 0f
    var timestamp = 0L

    var currentTime: Long = 0
    var sunriseTime: Long = 0
    var sunsetTime: Long = 0

    var arcRadius = 0f
    var chordLength = 0f
    val paint = Paint()

    val shadowRect = RectF()
    val shadowTopInset = (35 * 1).toInt()
    val shadowBottomInset = (50 * 5).toInt()
    val padding: Float = 30f
    /**
     * Half the 20dp icon size in pixels, used to centre the bitmap on (bodyX, bodyY); at density 2
     * the icon is 40 px and this is 20.
     */
    val bitmapHalfSize = ((20 * Resources.getSystem().displayMetrics.density).toInt()) / 2

    /**
     * A non-bitmap drawable is first rendered into a bitmap of its intrinsic size, then scaled to
     * a 20dp square; if the drawable is missing this is null and onDraw skips the icon.
     */
    val icon = ContextCompat.getDrawable(context, R.drawable.ic_sunmoon)?.let { drawable ->
        val bitmap = if (drawable is BitmapDrawable) drawable.bitmap else {
            createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight).apply {
                val canvas = Canvas(this)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }
        bitmap.scale(((20 * Resources.getSystem().displayMetrics.density).toInt()), ((20 * Resources.getSystem().displayMetrics.density).toInt()), false)
    }

    val arcColor = ContextCompat.getColor(context, R.color.sun_moon_arc_default_color)
    val shadowColor = "#1a1d1f2d".toColorInt()
    val blurFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.NORMAL)
    val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    val gradient = LinearGradient(
        0f, 0f, 0f, 1f,
        "#fd5900".toColorInt(), "#ffde00".toColorInt(),
        Shader.TileMode.MIRROR
    )

    val arcRect = RectF()
    @JvmField val clipBounds = Rect()

    // Places the sun/moon on the arc according to the time elapsed between sunrise and sunset.
    fun updatePosition() {
        // Zero at sunrise and one at sunset; if sunsetTime equals sunriseTime the float division
        // gives NaN or infinity.
        val progress = (currentTime - sunriseTime).toFloat() / (sunsetTime - sunriseTime).toFloat()
        // Equals progress * halfArc, since the 2f factors cancel; halfArc 40 with progress 0.5
        // gives 20 degrees.
        val angleOffset = progress * halfArc * 2f / 2f
        // Length of the chord from the arc's left end to the body, which spans a central angle of
        // 2 * angleOffset.
        val x = (sin(Math.toRadians(angleOffset.toDouble())) * (arcRadius * 2f)).toFloat()
        // The chord tilts by (halfArc - angleOffset) from the horizontal base chord at y =
        // sagitta; progress 0 gives (0, sagitta) and progress 1 gives (chordLength, sagitta).
        val y = (sagitta - sin(Math.toRadians((halfArc - angleOffset).toDouble())) * x).toFloat()
        bodyX = (cos(Math.toRadians((halfArc - angleOffset).toDouble())) * x).toFloat()
        bodyY = y
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // All geometry below is relative to the padded origin.
        canvas.translate(padding, padding)

        // Read after the translate, so these bounds are in padded coordinates.
        canvas.getClipBounds(clipBounds)
        // Gradient arc, erased to the right of the body.
        val sc1 = canvas.saveLayer(
            clipBounds.left.toFloat(), clipBounds.top.toFloat(),
            clipBounds.right.toFloat(), clipBounds.bottom.toFloat(), null
        )
        paint.shader = gradient
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        canvas.drawArc(arcRect, startAngle, halfArc * 2, false, paint)

        paint.shader = null
        paint.xfermode = clearMode
        paint.style = Paint.Style.FILL
        // Erases everything right of the body, extended 5 px past the chord end and base so the
        // stroke ends are covered.
        canvas.drawRect(bodyX, -padding, chordLength + 5f, sagitta + 5f, paint)
        paint.xfermode = null
        canvas.restoreToCount(sc1)

        // Plain arc, erased to the left of the body.
        val sc2 = canvas.saveLayer(
            clipBounds.left.toFloat(), clipBounds.top.toFloat(),
            clipBounds.right.toFloat(), clipBounds.bottom.toFloat(), null
        )
        // The shader was removed at step 106, so this colour applies; the stroke width stays 4
        // from the first arc.
        paint.color = arcColor
        paint.style = Paint.Style.STROKE
        canvas.drawArc(arcRect, startAngle, halfArc * 2, false, paint)

        paint.xfermode = clearMode
        paint.style = Paint.Style.FILL
        // Erases the plain arc left of the body, leaving it only to the right.
        canvas.drawRect(0f, -padding, bodyX, sagitta, paint)
        paint.xfermode = null
        canvas.restoreToCount(sc2)

        // Same angles on an oval whose top is 35 px lower and which is 285 px shorter, so the
        // shadow curve sits below the main arc and is flatter.
        shadowRect.set(
            arcRect.left,
            arcRect.top + shadowTopInset,
            arcRect.right,
            arcRect.bottom - shadowBottomInset
        )

        paint.color = shadowColor
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 7f
        paint.maskFilter = blurFilter
        canvas.drawArc(shadowRect, startAngle, halfArc * 2, false, paint)
        // Cleared so later drawing with the shared paint is not blurred.
        paint.maskFilter = null
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 2f
        paint.style = Paint.Style.FILL
        paint.color = Color.YELLOW
        icon?.let {
            // A null paint means the shared paint's leftover state does not affect the bitmap.
            canvas.drawBitmap(it, bodyX - bitmapHalfSize, bodyY - bitmapHalfSize, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width 1000 gives arcRadius 775.6, sagitta about 182.7 and halfArc about 40.1 degrees, so
        // the sweep runs from about 229.9 degrees through 270 (straight up) for about 80.3
        // degrees.
        val width = MeasureSpec.getSize(widthMeasureSpec).toFloat() - padding * 2
        chordLength = width
        val desiredHeightFraction = 0.7756f
        arcRadius = width * desiredHeightFraction
        sagitta = arcRadius - sqrt(arcRadius * arcRadius - (width * width) / 4f)
        halfArc = Math.toDegrees(asin(((chordLength / 2) / arcRadius).toDouble())).toFloat()
        startAngle = 270f - halfArc
        // Centres the circle horizontally on the chord and puts its top at y 0, so the arc's peak
        // touches the padded top edge.
        arcRect.apply {
            left = -(arcRadius - chordLength / 2)
            top = 0f
            right = 2 * arcRadius + left
            bottom = 2 * arcRadius
        }

        updatePosition()
        // Height is both paddings, the default text metrics of the paint, the sagitta and 16 px;
        // the parent's height spec is replaced with this EXACTLY value.
        val desiredHeight = (padding * 2 + (paint.descent() + sagitta - paint.ascent() + 16)).toInt()
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
        )
    }
}
