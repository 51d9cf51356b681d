// Plain stand-in for the ad request whose click the shared dispatcher app/launcher/ui2/ActionClickListener
// (type 4) forwards; no ad network is reachable, so a click does nothing.
package app.ads

class AdRequestInfo {
    fun handleClick() {}
}
