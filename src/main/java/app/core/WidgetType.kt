/*
 * Maps each widget kind to the string sent as HeaderInterceptor's app_name header; fromValue
 * returns null for null or unmatched strings.
 */
package app.core

enum class WidgetType(val value: String) {
    RADAR("radarhome"),
    FLASHLIGHT("flashlight"),
    HOROSCOPE("horoscope"),
    CLOCK_HOME("clockhome"),
    CALENDER("calendarhome"),
    NEWS("homepagenews"),
    QR("qrscanner"),
    DOC_SCANNER("docscanner"),
    BIBLE("biblehome"),
    NOTES("noteshome"),
    CALCULATOR("calculator");

    companion object {
        fun fromValue(type: String?): WidgetType? = values().find { it.value == type }
    }
}
