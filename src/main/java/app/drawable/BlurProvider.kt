package app.drawable

import android.content.Context
import android.graphics.Bitmap

/** Hands out the current blurred bitmap and tells its registered drawables when it changes. */
interface BlurProvider {
    val context: Context
    val bitmap: Bitmap?

    fun register(drawable: BlurDrawableBase)

    fun unregister(drawable: BlurDrawableBase)
}
