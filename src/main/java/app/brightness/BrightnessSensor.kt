/*
 * Shares one light-sensor registration among any number of brightness listeners. The first
 * addListener registers with SensorManager and the last removeListener unregisters. In between,
 * each reading is sent as a lux value to every current listener.
 */
package app.brightness

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.launcher.meta.InstanceHolder
import app.listeners2.DialogStyler
import app.listeners2.MainThreadFunction
import java.util.LinkedHashSet

class BrightnessSensor(context: Context): SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

    /**
     * Tracks whether this object is registered, so repeated adds or removes never register or
     * unregister twice.
     */
    private var registered = false
    /**
     * Insertion-ordered set: a listener added twice is stored and notified once, in the order it
     * was first added.
     */
    private val listeners = LinkedHashSet<BrightnessListener>()

    fun addListener(listener: BrightnessListener) {
        listeners.add(listener)
        if(listeners.isNotEmpty() && !registered) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_UI)
            registered = true
        }
    }

    fun removeListener(listener: BrightnessListener) {
        listeners.remove(listener)
        if(listeners.isEmpty() && registered) {
            sensorManager.unregisterListener(this)
            registered = false
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // For TYPE_LIGHT sensors, the first value is ambient illuminance in lux.
        val lux = event.values[0]

        for (listener in listeners)
            listener.onBrightnessChanged(lux)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Stubbed for interface
    }

    companion object: InstanceHolder<BrightnessSensor, Context>(MainThreadFunction(DialogStyler.wrap(::BrightnessSensor)))

    interface BrightnessListener {
        fun onBrightnessChanged(value: Float)
    }
}
