/*
 * Holds device and app identity fields that Gson serializes under snake_case keys; each field
 * starts as an empty string, and the setters fill it in before serialization.
 */
package app.device

import com.google.gson.annotations.SerializedName

/**
 * class responsible for storing the device information
 */

class DeviceInfo {
    /**
     * The nullable fields can be set to null, and Gson by default leaves null fields out of the
     * output.
     */
    @SerializedName("unique_user_id") private var uniqueUserId: String? = ""
    @SerializedName("affiliate_id") private var affiliateId = ""
    @SerializedName("fcm_device_id") private var fcmDeviceId: String? = ""
    @SerializedName("brand") private var brand: String? = ""
    @SerializedName("model") private var model: String? = ""
    @SerializedName("os_version") private var osVersion: String? = ""
    @SerializedName("android_api_level") private var androidApiLevel = ""
    @SerializedName("build") private var build = ""
    @SerializedName("application_id") private var applicationId = ""

    fun setUniqueUserId(value: String?) {
        uniqueUserId = value
    }

    fun setAffiliateId(value: String) {
        affiliateId = value
    }

    fun setFcmDeviceId(value: String?) {
        fcmDeviceId = value
    }

    fun setBrand(value: String?) {
        brand = value
    }

    fun setModel(value: String?) {
        model = value
    }

    fun setOsVersion(value: String?) {
        osVersion = value
    }

    fun setAndroidApiLevel(value: String) {
        androidApiLevel = value
    }

    /**
     * Sets the build field to the fixed value "release" instead of taking an argument.
     */
    fun setBuildRelease() {
        build = "release"
    }

    /**
     * Overwrites applicationId with a fixed string, whatever it held before.
     */
    fun resetApplicationId() {
        applicationId = "com.example.app"
    }
}
