// Stand-in for the consentmanager.net CMP SDK's error kinds (not served).
package net.consentmanager.sdk.common

enum class CmpError { NetworkError, TimeoutError, ConsentReadWriteError, ConsentLayerError }
