package preferences

/** The app's preference holder under the name InitHotwordsJob uses (`PrefsManager.getInstance(ctx).store`). */
typealias PrefsManager = launcher.LauncherHelper
