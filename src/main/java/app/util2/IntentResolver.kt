/*
 * Finds a launch intent for a brand app listed in PackageMap.brandPackages. It tries the entry for
 * the device manufacturer first and falls back to the google entry. Both paths confirm
 * installation with getPackageInfo, which throws NameNotFoundException when the package is absent,
 * before asking for a launch intent and adding flags.
 */
package app.util2

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

class IntentResolver {
    companion object {
        fun getGoogleIntent(packageManager: PackageManager): Intent? {
            // Keys are lowercased with Locale.ROOT, so the lookup does not depend on the device
            // language.
            val str = PackageMap.brandPackages.get(("Google").lowercase(Locale.ROOT))
            var intent: Intent? = null
            if (str != null) {
                var installed = false
                try {
                    packageManager.getPackageInfo(str, 0)
                    installed = true
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
                if (installed) {
                    intent = packageManager.getLaunchIntentForPackage(str)
                    if (intent != null) {
                        intent.addFlags(335544320)
                    }
                }
            }
            return intent
        }

        fun getManufacturerIntent(packageManager: PackageManager): Intent? {
            PackageMap.brandPackages.get(Build.MANUFACTURER.lowercase(Locale.ROOT))?.let {
                var installed = false
                try {
                    packageManager.getPackageInfo(it, 0)
                    installed = true
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
                // Once the manufacturer package is found installed, its intent is returned even
                // when null. Only a missing map entry or an uninstalled package falls back to the
                // google lookup.
                if (installed) {
                    val intent: Intent? = packageManager.getLaunchIntentForPackage(it)
                    if (intent != null) {
                        intent.addFlags(335544320)
                    }
                    return intent
                }
            }
            return getGoogleIntent(packageManager)
        }
    }
}
