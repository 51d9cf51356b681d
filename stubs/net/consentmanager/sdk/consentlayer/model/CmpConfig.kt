// Stand-in for the consentmanager.net CMP SDK's configuration (not served): the shared settings.
package net.consentmanager.sdk.consentlayer.model

object CmpConfig {
    var domain: String = ""
    var appName: String = ""
    var language: String = ""
    var id: String = ""
    var debugMode: Boolean = false
}
