package app.util2

/** The clock app of each phone maker (by lowercase brand), which a tap on a clock opens. */
object PackageMap {
    val brandPackages: Map<String, String> = mapOf(
        "google" to "com.google.android.deskclock",
        "samsung" to "com.sec.android.app.clockpackage",
        "xiaomi" to "com.android.deskclock",
        "oneplus" to "com.oneplus.deskclock",
        "motorola" to "com.motorola.blur.alarmclock",
        "huawei" to "com.android.deskclock",
        "oppo" to "com.coloros.alarmclock",
        "vivo" to "com.android.BBKClock",
        "lge" to "com.lge.clock",
        "sony" to "com.sonyericsson.organizer",
    )
}
