package util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * Logging of what the providers build and of fragment steps, with two small helpers that the
 * same callers use.
 */
object Logger {
    private const val TAG = "Launcher"

    @JvmStatic
    fun logInstance(instance: Any?) {
        Log.d(TAG, "provided ${instance?.javaClass?.name}")
    }

    @JvmStatic
    fun logTask(task: Any?) {
        Log.d(TAG, "task $task")
    }

    @JvmStatic
    fun logMethod(tag: String, method: String) {
        Log.d(tag, method)
    }

    @JvmStatic
    fun logMessage(tag: String, method: String, message: String?) {
        Log.d(tag, "$method: $message")
    }

    /** A temperature as a whole number: 21.6 gives "22", -0.4 gives "0". */
    @JvmStatic
    fun formatNumber(value: Double): String = value.roundToInt().toString()

    /** True when fine or coarse location has been granted. */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /** Same as [hasLocationPermission]. */
    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean = hasLocationPermission(context)

    /** True when the device's location setting is on. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean =
        androidx.core.location.LocationManagerCompat.isLocationEnabled(
            context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        )
}
