package com.google.android.apps.nexuslauncher.qsb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/** The search bar on the home screen: logo, hotseat icon and a mic in its own container. */
class QsbWidget(context: Context) : LinearLayout(context) {
    var showAssistant = true
    val logoIconView = ImageView(context)
    val hotseatIconView = ImageView(context)
    val micContainer = FrameLayout(context)
    val micIconView = ImageView(context)
    /** 0 and 1 are the light modes; any other value is dark. */
    var colorMode = 0
    /** 1.0 when the mic animation is complete. */
    var micProgress = 1.0
    var compactMode = false
    var cornerRadius = 0f
    var shadowBitmap: Bitmap? = null
    var clearBitmap: Bitmap? = null
    var bubbleBitmap: Bitmap? = null

    init {
        addView(logoIconView)
        addView(hotseatIconView)
        micContainer.addView(micIconView)
        addView(micContainer)
    }

    fun getIcon(): Drawable = ColorDrawable(Color.WHITE)

    fun getHotseatIcon(): Drawable = ColorDrawable(Color.WHITE)

    fun getDarkHotseatIcon(): Drawable = ColorDrawable(Color.BLACK)

    fun getMicIcon(): Drawable = ColorDrawable(Color.WHITE)

    fun getTintedMicIcon(): Drawable = ColorDrawable(Color.GRAY)

    /** Compact when narrower than it is tall times four. */
    fun computeCompactMode(): Boolean = width in 1 until height * 4

    /** Builds the bar's background bitmaps (shadow, clear, bubble) at the current size and radius. */
    fun loadBitmaps() {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        shadowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        clearBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bubbleBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    }
}
