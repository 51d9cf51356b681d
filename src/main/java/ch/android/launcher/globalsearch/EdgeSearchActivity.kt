package ch.android.launcher.globalsearch

/** The search screen the home search bar opens. */
typealias EdgeSearchActivity = ch.android.launcher.search.SearchActivity
