package app.module

import android.content.Context

/** The calendar graph's context module (AdSdkProvider builds it from the caller's context). */
class AppModule(val context: Context)
