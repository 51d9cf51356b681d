// Stand-in for the consentmanager.net CMP SDK's consent-layer buttons (not served).
package net.consentmanager.sdk.common

enum class CmpButtonEvent { AcceptAll, RejectAll, Save, Close, Unknown }
