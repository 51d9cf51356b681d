package com.welrovan.android.base

/** A row of the search lists: the search screens' name for app.base.LayoutHolder. */
typealias BaseListItem = app.base.LayoutHolder
