/*
 * Exposes a Kotlin mutable Float property reference as an android.util.Property; the target object
 * is ignored.
 */
package app.listeners2

import android.util.Property
import kotlin.reflect.KMutableProperty0

class AnimatedFloatProperty(
    val valueRef: KMutableProperty0<Float>,
) : Property<Any, Float>(Float::class.java, "value") {

    override fun get(obj: Any): Float = valueRef.get()

    override fun set(obj: Any, value: Float): Unit {
        valueRef.set(value)
    }
}
