package services

import android.content.Context

/** The hotwords SDK's context holder as InitHotwordsJob hands it to ServiceComponents (written from that call). */
class AppContextProvider(val context: Context)
