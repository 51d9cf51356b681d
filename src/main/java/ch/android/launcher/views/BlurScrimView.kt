package ch.android.launcher.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The launcher's scrim (R.id.scrim_view). */
class BlurScrimView(context: Context, attrs: AttributeSet?) : View(context, attrs)
