package com.welrovan.android.model

/** A popular word row: the hotwords SDK's Hotword under the name the search screens use. */
typealias IxveBex = com.welrovan.android.hotwords.data.models.Hotword
