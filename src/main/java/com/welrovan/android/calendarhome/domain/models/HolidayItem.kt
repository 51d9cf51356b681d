/*
 * Holiday entry read by Gson from the JSON name and date fields. @Keep protects it from shrinking,
 * and the date is parsed as month/day/two-digit year.
 */
package com.welrovan.android.calendarhome.domain.models

import androidx.annotation.Keep
import app.datetime.parseDate
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

@Keep
data class HolidayItem(
    @SerializedName("name") val name: String,
    @SerializedName("date") val date: String,
) {
    val holidayLocalDate: LocalDate
        get() = date.parseDate("MM/dd/yy")
}
