package ch.android.launcher.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The launcher's base frame layout (InsetsFrameLayout's parent). */
open class BaseFrameLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr)
