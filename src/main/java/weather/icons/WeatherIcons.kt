/*
 * Turns a weather record into a WeatherIconState and also gathers unrelated static helpers in one
 * stateless singleton. createWeatherIconState works out day or night from sunrise and sunset,
 * picks a branch from the icon code's prefix and the condition id, and calls one of the
 * apply*Background helpers to write backgroundRes before it sets the two icon drawables. The other
 * helpers clamp values into ranges, copy collections into arrays, build stepped or half-open
 * ranges, read text, inflate layouts, and look up built-in classes. acquireContinuation claims a
 * reusable CancellableResumable from a CancellableImpl through atomic updaters, and get serves the
 * object's FlagValueSource role.
 */
package weather.icons

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.LayoutRes

import async.Resumable

import builtins.BuiltIns

import com.android.launcher3.R
import com.android.weather.domain.models.CurrentlySys
import com.android.weather.domain.models.Weather
import com.google.android.gms.internal.measurement.la_2

import compat.FallbackService

import dispatch.CancellableImpl
import dispatch.Symbols

import app.weather.icon.WeatherIconState

import flags.FlagRegistry
import flags.FlagValueSource

import java.io.BufferedReader
import java.io.StringWriter
import java.time.LocalDate
import java.time.YearMonth
import java.util.Arrays

import lookup.ClassMapper
import mapping.BuiltInNames
import model.ClassInfo
import names.ClassName
import resolve.ClassIds
import service.DefaultService
import service.ServiceFactory
import suspension.CancellableResumable
import suspension.ContinuationMarkers
import suspension.ContinuationState
import app.util2.DateFormatter

object WeatherIcons : FlagValueSource {

    /**
     * DEFAULT and SHARED both point at this same object, so Java callers can reach the singleton
     * under either name.
     */
    @JvmField
    val DEFAULT: WeatherIcons = this

    @JvmField
    val SHARED: WeatherIcons = this

    /**
     * Index i here pairs with index i in USER_PROPERTY_SHORT_NAMES, so both arrays must keep the
     * same length and order when entries are added or removed.
     */
    @JvmField
    val USER_PROPERTY_NAMES = arrayOf(
        "firebase_last_notification", "first_open_time", "first_visit_time",
        "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
        "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
        "ga_session_id", "last_gclid", "session_number", "session_id"
    )

    // short form of each entry in USER_PROPERTY_NAMES, at the same index
    @JvmField
    val USER_PROPERTY_SHORT_NAMES = arrayOf(
        "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
        "_sno", "_sid", "_lgclid", "_sno", "_sid"
    )

    // 09 switch
    @JvmStatic
    fun applyBlueBackground(icon: String, state: WeatherIconState) {
        // The day or night variant comes from the icon code holding the letter d, not from
        // state.isDay, so it follows the code even when isDay was computed differently.
        state.backgroundRes = if (icon.contains("d")) R.drawable.bg_new_weather_blue
        else R.drawable.bg_new_weather_blue_n
    }

    // 11 case
    @JvmStatic
    fun applyDarkBlueBackground(icon: String, state: WeatherIconState) {
        state.backgroundRes = if (icon.contains("d")) R.drawable.bg_new_weather_dark_blue
        else R.drawable.bg_new_weather_dark_blue_n
    }

    // 50 Atmosphere dust, sand, Volcanic ash
    @JvmStatic
    fun applyDirtyGrayBackground(icon: String, state: WeatherIconState) {
        state.backgroundRes = if (icon.contains("d")) R.drawable.bg_new_weather_dirty_gray
        else R.drawable.bg_new_weather_dirty_gray_n
    }

    // 50 Atmosphere mist, smoke, haze, fog, Squalls, Tornado
    @JvmStatic
    fun applyGrayBlueBackground(icon: String, state: WeatherIconState) {
        state.backgroundRes = if (icon.contains("d")) R.drawable.bg_new_weather_gray_blue
        else R.drawable.bg_new_weather_gray_blue_n
    }

    // 01 clear sky, 03, 02 scattered clouds, 04 broken clouds
    @JvmStatic
    fun applySkyBlueBackground(state: WeatherIconState) {
        // Clears the sky override and, unlike the other background helpers, chooses day or night
        // from state.isDay rather than from the icon code.
        state.isSkyOverride = false
        state.backgroundRes = if (state.isDay) R.drawable.bg_new_weather_sky_blue
        else R.drawable.bg_new_weather_sky_blue_n
    }


    /**
     * A single zero-length array that toObjectArray returns for empty collections, so those calls
     * allocate nothing.
     */
    @JvmField
    val EMPTY_ARRAY = arrayOf<Any?>()

    /**
     * Clamps into 0..maximum: with maximum 10, -3 gives 0, 15 gives 10 and 7 stays 7; a negative
     * maximum means an empty range and throws instead.
     */
    @JvmStatic
    fun clampToNonNegativeRange(value: Int, maximum: Int) = when {
        maximum < 0 -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.")
        value < 0 -> 0
        value > maximum -> maximum
        else -> value
    }

    /**
     * If the range object is also a ClosedFloatingPointRange, its bounds are compared through that
     * range's lessThanOrEquals so its own ordering decides; otherwise plain Int comparison clamps,
     * e.g. 12 in 0..10 gives 10. An empty range throws in both paths.
     */
    @JvmStatic
    fun coerceIntInRange(value: Int, range: IntRange): Int = when {
        (range as Any) is ClosedFloatingPointRange<*> -> {
            @Suppress("UNCHECKED_CAST")
            val closed = (range as Any) as ClosedFloatingPointRange<Int>
            when {
                closed.isEmpty() -> throw IllegalArgumentException("Cannot coerce value to an empty range: $closed.")
                closed.lessThanOrEquals(value, closed.start) && !closed.lessThanOrEquals(closed.start, value) -> closed.start
                closed.lessThanOrEquals(closed.endInclusive, value) && !closed.lessThanOrEquals(value, closed.endInclusive) -> closed.endInclusive
                else -> value
            }
        }
        else -> when {
            range.isEmpty() -> throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            value < range.start -> range.start
            value > range.endInclusive -> range.endInclusive
            else -> value
        }
    }

    /**
     * Same clamping for Long with an explicit minimum; minimum greater than maximum throws before
     * value is looked at.
     */
    @JvmStatic
    fun coerceLongInRange(value: Long, minimum: Long, maximum: Long) = when {
        minimum > maximum -> throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
        value < minimum -> minimum
        value > maximum -> maximum
        else -> value
    }


    /**
     * Finds this class's id in the mutable-to-read-only map and resolves the mapped id through the
     * built-ins that ClassMapper gives for this class; an id with no entry throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun ClassInfo.mapToReadOnlyClass(): ClassInfo {
        val classId = ClassIds.nameOf(this)
        val readOnlyClassId = BuiltInNames.mutableToReadOnly[classId]
            ?: throw IllegalArgumentException("Given class $this is not a read-only collection")
        return ClassMapper.builtInsOf(this).findClass(readOnlyClassId)
    }

    /**
     * toIndex is an exclusive end, so it may equal size; only a larger value throws.
     */
    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    /**
     * Returns a FallbackService whenever DefaultService.current is already set, and a new
     * DefaultService otherwise.
     */
    @JvmStatic
    fun createService(): ServiceFactory =
        if (DefaultService.current != null) FallbackService()
        else DefaultService()

    /**
     * A continuation that is not a CancellableImpl always gets a fresh wrapper; only
     * CancellableImpl instances can hand back a stored CancellableResumable for reuse.
     */
    @JvmStatic
    fun acquireContinuation(continuation: Resumable<*>): CancellableResumable<*> {
        if (continuation !is CancellableImpl) {
            return CancellableResumable(1, continuation)
        }
        val updater = CancellableImpl.reusableUpdater
        var claimed: CancellableResumable<*>? = null
        // Spins on the reusable slot: null is replaced by CLAIMED and leads to a fresh wrapper, a
        // stored CancellableResumable is swapped for CLAIMED, CLAIMED or a Throwable makes the
        // loop read again, and any other value throws.
        while (true) {
            val state = updater.get(continuation)
            if (state == null) {
                updater.set(continuation, Symbols.CLAIMED)
                claimed = null
                break
            }
            if (state is CancellableResumable<*>) {
                val symbol = Symbols.CLAIMED
                var isSuccess: Boolean
                // The compareAndSet is retried only while the slot still holds the same state; if
                // another thread changed it, the outer loop starts over with the new value.
                while (true) {
                    if (updater.compareAndSet(continuation, state, symbol)) {
                        isSuccess = true
                        break
                    }
                    if (updater.get(continuation) !== state) {
                        isSuccess = false
                        break
                    }
                }
                if (isSuccess) {
                    claimed = state
                    break
                }
                continue
            }
            if (state !== Symbols.CLAIMED && state !is Throwable) {
                throw IllegalStateException("Inconsistent state $state")
            }
        }
        if (claimed != null) {
            val stateUpdater = CancellableResumable.stateUpdater
            val claimedState = stateUpdater.get(claimed)
            val reusable: Boolean
            // A claimed continuation that already has a handler in its ContinuationState is
            // detached and not reused, so a new wrapper is created below instead.
            if (claimedState is ContinuationState && claimedState.handler != null) {
                claimed.detach()
                reusable = false
            } else {
                // reset the claimed continuation before it is reused
                CancellableResumable.decisionUpdater.set(claimed, 536870911)
                stateUpdater.set(claimed, ContinuationMarkers.ACTIVE)
                reusable = true
            }
            if (reusable) {
                return claimed
            }
        }
        // Reached when the slot was empty or the claimed continuation could not be reused.
        return CancellableResumable(2, continuation)
    }

    @JvmStatic
    fun createWeatherIconState(
        weather: Weather, currentlySys: CurrentlySys?
    ): WeatherIconState {
        // isDay is set only when sunrise and sunset data is given; without it the flag keeps
        // whatever the constructor gave it.
        val state = WeatherIconState(0)
        if (currentlySys != null) {
            val sunriseMillis = DateFormatter.toMillis(currentlySys.sunrise)
            val sunsetMillis = DateFormatter.toMillis(currentlySys.sunset)
            val currentMillis = System.currentTimeMillis()
            // The bounds are inclusive, so a current time exactly at sunrise or sunset counts as
            // day.
            state.isDay = sunriseMillis <= currentMillis && currentMillis <= sunsetMillis
        }

        val icon = weather.icon
        val descRes = weather.id
        val iconRes: Int
        val widgetIconRes: Int

        // The prefixes tested do not overlap, so branch order does not matter; an unknown prefix
        // returns the state early with no background or icon resources set.
        when {
            // The background here follows state.isDay while the icon follows the d in the code, so
            // the two can disagree when isDay was not computed.
            icon.startsWith("01")  -> {
                applySkyBlueBackground(state)
                if (icon.contains("d")) {
                    iconRes = R.drawable.ic_new_clear_sky
                    widgetIconRes = R.drawable.ic_widget_new_clear_sky
                } else {
                    iconRes = R.drawable.ic_new_clear_sky_n
                    widgetIconRes = R.drawable.ic_widget_new_clear_sky_n
                }
            }

            icon.startsWith("02") || icon.startsWith("03") || icon.startsWith("04") -> {
                applySkyBlueBackground(state)
                // Ids 802 to 804 get the cloudy icon and every other id under these prefixes gets
                // scattered clouds.
                when (descRes) {
                    802, 803, 804 -> {
                        iconRes = R.drawable.ic_new_cloudy
                        widgetIconRes = R.drawable.ic_widget_new_cloudy
                    }

                    else -> {
                        iconRes = R.drawable.ic_new_scattered_clouds
                        widgetIconRes = R.drawable.ic_widget_new_scattered_clouds
                    }
                }
            }

            icon.startsWith("09") -> {
                applyBlueBackground(icon, state)
                // Ids 521, 522 and 531 keep the plain blue background but get the showers icon
                // paired with the heavy-rain widget icon.
                when (descRes) {
                    521, 522, 531 -> {
                        iconRes = R.drawable.ic_new_rain_showers
                        widgetIconRes = R.drawable.ic_widget_new_heavy_rain
                    }

                    else -> {
                        iconRes = R.drawable.ic_new_drizzle
                        widgetIconRes = R.drawable.ic_widget_new_drizzle
                    }
                }
            }

            // Here the condition id also chooses the background: the listed ids get blue, and
            // every other id gets sky blue driven by isDay.
            icon.startsWith("13") -> {
                when (descRes) {
                    511 -> { // freezing rain
                        applyBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_freezing_rain
                        widgetIconRes = R.drawable.ic_widget_new_freezing_rain
                    }

                    602 -> { // heavy snow
                        applyBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_heavy_snow
                        widgetIconRes = R.drawable.ic_widget_new_heavy_snow
                    }

                    611 -> { // sleet
                        applyBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_sleet
                        widgetIconRes = R.drawable.ic_widget_new_sleet
                    }

                    else -> { // snow
                        applySkyBlueBackground(state)
                        iconRes = R.drawable.ic_new_snow
                        widgetIconRes = R.drawable.ic_widget_new_snow
                    }
                }
            }

            icon.startsWith("11") -> {
                applyDarkBlueBackground(icon, state)
                iconRes = R.drawable.ic_new_thunderstorms
                widgetIconRes = R.drawable.ic_widget_new_thunderstorms
            }

            icon.startsWith("10") -> {
                // E.g. code 10n with id 503 gives the dark-blue night background and the
                // heavy-rain icons; an id such as 500 falls to the else branch with plain blue and
                // rain.
                when (descRes) {
                    502, 503 -> {
                        applyDarkBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_heavy_rain
                        widgetIconRes = R.drawable.ic_widget_new_heavy_rain
                    }

                    504 -> { // extreme rain
                        applyDarkBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_extreme_rain
                        widgetIconRes = R.drawable.ic_widget_new_extreme_rain
                    }

                    else -> {
                        applyBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_rain
                        widgetIconRes = R.drawable.ic_widget_new_rain
                    }
                }
            }

            icon.startsWith("50") -> {
                // Dust, sand and volcanic ash use the dirty-gray background and every other id
                // uses gray-blue; only haze has separate day and night icons.
                when (descRes) {
                    711 -> { // smoke
                        applyGrayBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_smoke
                        widgetIconRes = R.drawable.ic_widget_new_smoke
                    }

                    721 -> { // haze
                        applyGrayBlueBackground(icon, state)
                        if (icon.contains("d")) {
                            iconRes = R.drawable.ic_new_haze
                            widgetIconRes = R.drawable.ic_widget_new_haze
                        } else {
                            iconRes = R.drawable.ic_new_haze_n
                            widgetIconRes = R.drawable.ic_widget_new_haze_n
                        }
                    }

                    741 -> { // fog
                        applyGrayBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_fog
                        widgetIconRes = R.drawable.ic_widget_new_fog
                    }

                    771 -> { // squall
                        applyGrayBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_squall
                        widgetIconRes = R.drawable.ic_widget_new_squall
                    }

                    781 -> { // tornado
                        applyGrayBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_tornado
                        widgetIconRes = R.drawable.ic_widget_new_tornado
                    }

                    731 -> { // dust
                        applyDirtyGrayBackground(icon, state)
                        iconRes = R.drawable.ic_new_dust
                        widgetIconRes = R.drawable.ic_widget_new_dust
                    }

                    751 -> { // sand
                        applyDirtyGrayBackground(icon, state)
                        iconRes = R.drawable.ic_new_sand
                        widgetIconRes = R.drawable.ic_widget_new_sand
                    }

                    762 -> { // volcanic ash
                        applyDirtyGrayBackground(icon, state)
                        iconRes = R.drawable.ic_new_volcanic_ash
                        widgetIconRes = R.drawable.ic_widget_new_volcanic_ash
                    }

                    else -> { // mist
                        applyGrayBlueBackground(icon, state)
                        iconRes = R.drawable.ic_new_mist
                        widgetIconRes = R.drawable.ic_widget_new_mist
                    }
                }
            }

            else -> return state
        }
        // Only reached by branches that assign both locals, which the compiler requires before
        // these writes.
        state.iconRes = iconRes
        state.widgetIconRes = widgetIconRes
        return state
    }


    /**
     * The day of the month is dropped; only year and month carry over.
     */
    @JvmStatic
    fun LocalDate.toYearMonth(): YearMonth = YearMonth.of(year, month)


    /**
     * Passing the layout as root lets its layout params apply while attachToRoot false keeps the
     * view detached, so the caller must add it.
     */
    @JvmStatic
    fun LinearLayout.inflateLayout(@LayoutRes id: Int): View =
        LayoutInflater.from(context).inflate(id, this, false)

    /**
     * Returns null when the name has no mapping; otherwise the mapped name is converted to a class
     * name and looked up in the given built-ins, which may also return null.
     */
    @JvmStatic
    fun WeatherIcons.findBuiltInClass(
        className: ClassName, builtIns: BuiltIns
    ): ClassInfo? {
        val fqNameUnsafe = BuiltInNames.mapToKotlin(className) ?: return null
        val fqNameSafe = fqNameUnsafe.asClassName()
        return builtIns.findClass(fqNameSafe)
    }

    /**
     * Copies in 8192-char chunks until read returns -1; an empty reader yields an empty string,
     * and the reader is left open.
     */
    @JvmStatic
    inline fun BufferedReader.readAllText(): String = run {
        StringWriter().let { writer ->
            val buffer = CharArray(8192)
            while (true) {
                val read = read(buffer)
                if (read < 0) {
                    break
                }
                writer.write(buffer, 0, read)
            }
            writer.toString()
        }
    }

    /**
     * Keeps first and last and takes the direction from the receiver's step; fromClosedRange may
     * pull last back, e.g. 1..10 with step 4 yields 1, 5, 9.
     */
    @JvmStatic
    infix fun IntRange.withStep(step: Int): IntProgression {
        if (step <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
    }

    /**
     * Sizes the array from size but trusts the iterator: for size 3 with only 2 elements the
     * result is trimmed to length 2, and with a 4th element the array grows to (3*3+1) ushr 1 = 5
     * and is then trimmed to 4.
     */
    @JvmStatic
    fun Collection<*>.toObjectArray(): Array<out kotlin.Any?> {
        val collectionSize = size
        var result: Array<Any?> = EMPTY_ARRAY
        if (collectionSize != 0) {
            val iterator = iterator()
            if (iterator.hasNext()) {
                result = arrayOfNulls(collectionSize)
                var index = 0
                while (true) {
                    val next = index + 1
                    result[index] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // the collection gained elements while being copied: grow by half
                        var newSize = (next * 3 + 1) ushr 1
                        // Growth that overflows or fails to enlarge the array falls back to the
                        // fixed cap, and an array already at the cap throws OutOfMemoryError.
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        result = Arrays.copyOf(result, next)
                        return result
                    }
                    index = next
                }
            }
        }
        return result
    }

    /**
     * Fills the given array when the collection fits and puts null just after the last element;
     * otherwise it makes a new array of the same component type through reflection, so the result
     * keeps the caller's element type.
     */
    @JvmStatic
    fun Collection<*>.toTypedArrayOf(array: Array<Any?>): Array<Any?> {
        val collectionSize = size
        var index = 0
        if (collectionSize == 0) {
            // An empty collection still marks the end with null at index 0 of a non-empty array.
            if (array.size > 0) {
                array[0] = null
            }
        } else {
            val iterator = iterator()
            if (iterator.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                var result: Array<Any?> = if (collectionSize <= array.size) array
                else java.lang.reflect.Array.newInstance(array.javaClass.componentType, collectionSize) as Array<Any?>
                while (true) {
                    val next = index + 1
                    result[index] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // the collection gained elements while being copied: grow by half
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // When the caller's array was used, its slot after the data is nulled;
                        // next is always inside the array here because the branch above catches a
                        // full array.
                        if (result === array) {
                            array[next] = null
                            return array
                        }
                        // A newly made array that turned out too long is trimmed to the real
                        // element count.
                        return Arrays.copyOf(result, next)
                    }
                    index = next
                }
            }
            if (array.size > 0) {
                array[0] = null
            }
        }
        return array
    }

    @JvmStatic
    operator fun Int.rangeUntil(endExclusive: Int): IntRange {
        // endExclusive - 1 would wrap to Int.MAX_VALUE here, so the empty range is returned
        // directly; otherwise 3 until 7 becomes 3..6, and an end at or below the start gives an
        // empty range.
        if (endExclusive == Int.MIN_VALUE) return IntRange.EMPTY
        return IntRange(this, endExclusive - 1)
    }

    override fun get(): Any? {
        // reading the registry makes sure it is initialized first
        FlagRegistry.all
        // Returns the chained call's result unchanged, after the registry read above has run.
        return la_2.b.zza().zzo()
    }

}
