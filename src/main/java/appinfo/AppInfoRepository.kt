package appinfo

/** The app's version info, which ActionRunnable reaches under this name. */
typealias AppInfoRepository = app.launcher.BaseInitializer
