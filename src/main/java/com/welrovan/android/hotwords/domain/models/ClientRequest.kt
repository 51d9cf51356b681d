package com.welrovan.android.hotwords.domain.models

/** One popular-words request: the placement asked for (blank: each placement's own) and the config. */
class ClientRequest(val placementId: String, val appConfig: AppConfig)
