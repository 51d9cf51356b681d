/*
 * Mutable data holders for the hotwords configuration: AppConfig holds an App with its Publisher,
 * a Device, an optional User and a list of Placements, each with its Assets. Every constructor
 * parameter has a default, so an instance can be built empty and filled in field by field.
 */
package com.welrovan.android.hotwords.domain.models

/**
 * The hotwords SDK's configuration: the app, the device and the placements that a popular-words
 * request is built from.
 */
class AppConfig(
    var app: App? = null,
    var device: Device = Device(),
    var placements: List<Placement> = emptyList(),
    var ver: String? = null,
    var at: Int? = null,
    var bcat: List<String>? = null,
    var id: String? = null,
    var user: User? = null,
    var src: String? = null,
    var uid: String? = null,
    var duid: String? = null,
    var typeTag: String? = null,
    var daysSinceInstall: Long? = null,
    var clicker: Int? = null,
    var installDate: Long = 0,
    var installVer: String? = null,
    var tMax: Int? = null
) {
    class App(var name: String? = null, var pckg: String? = null, var domain: String? = null, var storeurl: String? = null, var publisher: Publisher? = null)
    class Publisher(var cid: String? = null)
    /**
     * geo and ip are typed Any?, so they accept a Geo or any other value; nothing here ties geo to
     * the Geo class.
     */
    class Device(var ua: String? = null, var geo: Any? = null, var ifa: String? = null, var ip: Any? = null)
    class Geo(var region: String? = null, var country: String? = null)
    class User(var keywords: String? = null)
    /**
     * assets defaults to an empty list rather than null, as AppConfig.placements does.
     */
    class Placement(
        var id: String? = null,
        var crid: String? = null,
        var size: String? = null,
        var assets: List<Asset> = emptyList(),
        var context: Int? = null,
        var contextSubtype: Int? = null,
        var plcmtcnt: Int? = null,
        var plcmttype: Int? = null,
        var version: String? = null,
        var secure: Int? = null
    )
    class Asset(var id: Int? = null, var required: Int? = null, var len: Int? = null)
}
