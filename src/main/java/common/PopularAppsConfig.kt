package common

/** The popular apps put on a new home screen, in rank order, and the Google apps gathered in one folder. */
object PopularAppsConfig {
    val popularAppPackages = listOf(
        "com.android.vending",
        "com.whatsapp",
        "com.facebook.katana",
        "com.instagram.android",
    )
    val googleAppPackages = listOf(
        "com.android.chrome",
        "com.google.android.gm",
        "com.google.android.youtube",
        "com.google.android.apps.maps",
        "com.google.android.apps.photos",
    )
}
