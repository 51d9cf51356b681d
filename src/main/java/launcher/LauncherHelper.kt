/*
 * A multi-role helper whose one untyped delegate takes a different role depending on the
 * constructor. That role can be a preference store, a connection pool, a hash map, a y_2 built
 * from a location, telemetry data, or an app set ID client. Each method casts delegate to the type
 * it needs, so an instance works only for the role it was built with. getInstance lazily builds a
 * shared instance around the default shared preferences, which ActionRunnable uses for version
 * tracking. As a RemoteCall it sends telemetry over a binder, and as a Continuation it remaps
 * selected app set ID failures.
 */
package launcher

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException

import androidx.preference.PreferenceManager

import appset.AppSetIdClient

import binder.BaseBinderProxy

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import okhttp3.ConnectionPool

import geo.GeoLocation

import preferences.PreferenceStore

import solar.SolarCalculator

import telemetry.TelemetryLoggingClient
import telemetry.TelemetryService

import zenith.SolarZenith

import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class LauncherHelper : RemoteCall<Api.AnyClient, TaskCompletionSource<Void>>, Continuation<Any?, Task<*>> {

    /**
     * Set only by the constructors; it stays null for type code 4 and when latitude or longitude
     * is missing.
     */
    @JvmField
    var delegate: Any? = null

    /** The app's preference store, which callers reach under each of these names. */
    val dataStore: PreferenceStore
        get() = delegate as PreferenceStore
    /**
     * Every alias goes through dataStore, which casts to a non-null type, so reading one throws on
     * a null delegate or on any other role.
     */
    val preferences: PreferenceStore
        get() = dataStore
    val defaultPreferences: PreferenceStore
        get() = dataStore
    val preferenceDelegate: PreferenceStore
        get() = dataStore
    val preference: PreferenceStore
        get() = dataStore
    val store: PreferenceStore
        get() = dataStore

    /**
     * Type 6 builds a pool keeping up to 5 idle connections for 5 minutes, type 4 leaves delegate
     * null, and any other code gives an empty HashMap.
     */
    constructor(type: Int) {
        if (type == 6) {
            delegate = ConnectionPool(5, 5L, TimeUnit.MINUTES)
        } else if (type != 4) {
            delegate = HashMap<Any?, Any?>()
        }
    }

    constructor(value: Any?) {
        delegate = value
    }

    constructor(context: Context) {
        delegate = PreferenceStore(PreferenceManager.getDefaultSharedPreferences(context.applicationContext))
    }


    /**
     * When either coordinate is null, delegate stays null, and getSunrise and getSunset then fall
     * back to fixed hours.
     */
    constructor(latitude: Double?, longitude: Double?, timeZone: TimeZone) {
        delegate = if (latitude == null || longitude == null) {
            null
        } else {
            val location = GeoLocation(latitude.toDouble(), longitude.toDouble())
            y_2(location, timeZone)
        }
    }


    /**
     * Keeps up to 5 idle connections, each for 5 of the given time unit.
     */
    constructor(timeUnit: TimeUnit) : this(ConnectionPool(5, 5L, timeUnit))


    companion object {
        @JvmField
        var instance : LauncherHelper? = null

        @JvmStatic
        fun atHour(timeInMillis: Calendar, hour: Int): Calendar {
            val timeZone = timeInMillis.timeZone
            val singleColumnCal = Calendar.getInstance(timeZone)
            singleColumnCal[timeInMillis[Calendar.YEAR], timeInMillis[Calendar.MONTH], timeInMillis[Calendar.DAY_OF_MONTH], hour] = 0
            return singleColumnCal
        }

        @JvmStatic
        fun getInstance(context: Context): LauncherHelper {
            if (instance == null) {
                instance = LauncherHelper(context)
            }
            return instance!!
        }
    }

    // Without a known location the fixed hour is used instead
    fun getSunrise(timeInMillis: Calendar): Calendar {
        // The true flag asks computeEventTime for sunrise at the standard zenith; the fallback
        // hour here is 06:00.
        val calculator = delegate as y_2?
        val calendar = if (calculator != null) {
            SolarCalculator.toLocalCalendar(
                (calculator.b as SolarCalculator).computeEventTime(SolarZenith.STANDARD, timeInMillis, true),
                timeInMillis
            )
        } else {
            null
        }
        return calendar ?: atHour(timeInMillis, 6)
    }

    /**
     * Mirrors getSunrise, passing false for sunset and falling back to 20:00.
     */
    fun getSunset(timeInMillis: Calendar): Calendar {
        val calculator = delegate as y_2?
        val calendar = if (calculator != null) {
            SolarCalculator.toLocalCalendar(
                (calculator.b as SolarCalculator).computeEventTime(SolarZenith.STANDARD, timeInMillis, false),
                timeInMillis
            )
        } else {
            null
        }
        return calendar ?: atHour(timeInMillis, 20)
    }

    /**
     * Unlike dataStore, this cast is nullable, so a null delegate returns null; callers in
     * ActionRunnable still apply !!.
     */
    fun getPrefs(): PreferenceStore? {
        return delegate as PreferenceStore?
    }

    @Throws(RemoteException::class)
    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Void>) {
        val telemetryData: Parcelable? = delegate as TelemetryData?
        val service: BaseBinderProxy = (client as TelemetryLoggingClient).service as TelemetryService
        val parcel = Parcel.obtain()
        // The parcel layout is the interface token, then a presence flag of 0 or 1, followed by
        // the parceled TelemetryData only when the flag is 1.
        parcel.writeInterfaceToken(service.descriptor)
        if (telemetryData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            // one-way transaction
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even if transact throws; in that case setResult is skipped
            // and the RemoteException reaches the caller.
            parcel.recycle()
        }
        source.setResult(null)
    }

    override fun then(task: Task<Any?>): Task<*> {
        val appData = delegate as AppSetIdClient?
        val exception = task.exception
        // Only failed, non-cancelled tasks whose exception is an ApiException are remapped;
        // successes, cancellations and other failures pass through unchanged.
        if (!task.isSuccessful && !task.isCanceled && exception is ApiException) {
            val code = exception.statusCode
            if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                // Codes 43001–43003 and 17 retry through the fallback client; appData!! throws if
                // delegate is null.
                return appData!!.fallback.getAppSetIdInfo()
            } else if (code == 43000) {
                return Tasks.forException<Any?>(
                    Exception(
                        "Failed to get app set ID due to an internal error. Please try again later."
                    )
                )
            }
            else if (code == 15) {
                return Tasks.forException<Any?>(
                    Exception(
                        "The operation to get app set ID timed out. Please try again later."
                    )
                )
            }
        }
        // Also reached for any other ApiException status code.
        return task
    }
}
