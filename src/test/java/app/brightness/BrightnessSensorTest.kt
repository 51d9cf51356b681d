/*
 * Checks BrightnessSensor as a per-app singleton that registers itself with the sensor manager for
 * the light sensor while it has listeners. A shadow light sensor is added, and two listeners are
 * registered, the first one twice. One event of 120 lux must reach each listener exactly once.
 * Removing the first keeps the registration; removing the second, the last one, drops it.
 */
package app.brightness

import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The ambient-light registry holds the light sensor only while a listener wants its lux. */
@RunWith(RobolectricTestRunner::class)
class BrightnessSensorTest {
    @Test
    fun eachListenerGetsTheLuxAndTheSensorIsReleasedWithTheLastOne() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        sensors.addSensor(light)
        val brightness = BrightnessSensor.getInstance(app)
        assertSame(brightness, BrightnessSensor.getInstance(app))

        val read = mutableListOf<String>()
        val first = object : BrightnessSensor.BrightnessListener { override fun onBrightnessChanged(value: Float) { read += "first $value" } }
        val second = object : BrightnessSensor.BrightnessListener { override fun onBrightnessChanged(value: Float) { read += "second $value" } }
        brightness.addListener(first)
        brightness.addListener(second)
        // Adding the same listener again must not duplicate it; the two-entry list below would get
        // a third entry if it did.
        brightness.addListener(first)
        assertTrue(sensors.hasListener(brightness, light))

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, floatArrayOf(120f)).build())
        assertEquals(listOf("first 120.0", "second 120.0"), read)

        brightness.removeListener(first)
        // Still registered, since the second listener remains.
        assertTrue(sensors.hasListener(brightness))
        brightness.removeListener(second)
        assertFalse(sensors.hasListener(brightness))
    }
}
