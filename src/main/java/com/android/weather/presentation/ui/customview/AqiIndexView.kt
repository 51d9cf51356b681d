package com.android.weather.presentation.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.aqi.AqiLevel

/** The air quality scale (0 to 500, one band per level) with a marker at the index. */
class AqiIndexView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var level: AqiLevel? = null
        private set
    var aqi: Int = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colors = intArrayOf(0xFF00E400.toInt(), 0xFFFFFF00.toInt(), 0xFFFF7E00.toInt(), 0xFFFF0000.toInt(), 0xFF8F3F97.toInt(), 0xFF7E0023.toInt())

    fun setIndex(level: AqiLevel, aqi: Int) {
        this.level = level
        this.aqi = aqi
    }

    override fun onDraw(canvas: Canvas) {
        val bandWidth = width / 6f
        AqiLevel.values().forEachIndexed { i, _ ->
            paint.color = colors[i]
            canvas.drawRect(i * bandWidth, height / 3f, (i + 1) * bandWidth, height * 2 / 3f, paint)
        }
        level?.let {
            // the marker sits inside its level's band, by the index within the band's range
            val (low, high) = it.aqiRange
            val x = (it.ordinal + (aqi - low).toFloat() / (high - low)) * bandWidth
            paint.color = Color.WHITE
            canvas.drawCircle(x, height / 2f, height / 3f, paint)
        }
    }
}
