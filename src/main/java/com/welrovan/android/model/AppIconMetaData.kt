package com.welrovan.android.model

/** Icon data a sidebar may give for an app version; nothing reads its fields yet. */
class AppIconMetaData
