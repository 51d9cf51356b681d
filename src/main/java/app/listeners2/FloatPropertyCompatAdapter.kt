/*
 * Exposes a Kotlin mutable Float property reference as a dynamic-animation FloatPropertyCompat;
 * the animated object is ignored.
 */
package app.listeners2

import androidx.dynamicanimation.animation.FloatPropertyCompat
import kotlin.reflect.KMutableProperty0

class FloatPropertyCompatAdapter(
    val valueRef: KMutableProperty0<Float>,
) : FloatPropertyCompat<Any>("value") {

    override fun getValue(`object`: Any): Float = valueRef.get().toFloat()

    override fun setValue(`object`: Any, value: Float): Unit {
        valueRef.set(value)
    }
}
