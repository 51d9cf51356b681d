/*
 * Styled attributes set the radius, spacing and an optional color array once, at construction.
 * After that, each setter invalidates the view so that onDraw recomputes the layout from current
 * values. onDraw centers the row as a whole and colors dot i from dotColors, falling back to
 * transparent when the array is shorter than dotCount.
 */
package com.welrovan.android.calendarhome.customwidget.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.android.launcher3.R

/**
 * Draws a horizontally centered row of colored dots.
 */
class DotsIndicatorView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var dotRadius = 20f
        set(value) {
            field = value
            invalidate()
        }

    var dotSpacing = 60f
        set(value) {
            field = value
            invalidate()
        }

    var dotColors: IntArray = intArrayOf()
        set(value) {
            field = value
            invalidate()
        }

    var dotCount: Int = 1
        set(value) {
            field = value
            invalidate()
        }

    init {
        val resources = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DotsIndicatorView, 0, 0
        )
        try {
            // Attributes are read by index within R.styleable.DotsIndicatorView, and the defaults
            // match the field initializers.
            dotRadius = resources.getDimension(1, 20f)
            dotSpacing = resources.getDimension(2, 60f)
            val colorsId = resources.getResourceId(0, 0)
            if (colorsId != 0) {
                val colors = resources.resources.getIntArray(colorsId)
                dotColors = colors
            }
        } finally {
            resources.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A zero or negative count draws nothing instead of producing a negative total width.
        if (dotCount <= 0) return

        // With radius 20, spacing 60, three dots and a width of 400, totalWidth is 240 and startX
        // is 100, so the centers fall at 100, 180 and 260.
        val totalWidth = (dotRadius * 2 * dotCount) + (dotCount - 1) * dotSpacing
        val startX = (width - totalWidth) / 2 + dotRadius
        val centerY = height / 2f

        for (i in 0 until dotCount) {
            val centerX = startX + i * (dotRadius * 2 + dotSpacing)
            // A missing color leaves a transparent dot, so the gap still takes space in the
            // layout.
            dotPaint.color = dotColors.getOrElse(i) {
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            }
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint)
        }
    }
}
