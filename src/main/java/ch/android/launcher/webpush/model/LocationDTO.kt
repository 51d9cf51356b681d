package ch.android.launcher.webpush.model

import com.google.gson.annotations.SerializedName

/** The public-IP lookup's answer; the lookup service names the caller's address `geoplugin_request`. */
class LocationDTO(@SerializedName("geoplugin_request") var publicIp: String? = null)
