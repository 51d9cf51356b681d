/*
 * Opens an APK's AndroidManifest.xml as an XmlResourceParser through the platform's hidden
 * ApkAssets class, using reflection. The class and both methods are resolved lazily once and
 * shared by all instances, so a missing class or signature throws on first use.
 */
package app.launcher.meta

import android.content.res.XmlResourceParser
import java.lang.reflect.Method

class ApkAssetsReflector(path: String) {
    private val instance: Any = loadFromPathMethod.invoke(null, path, false, true)

    fun openManifest(): XmlResourceParser {
        return openXmlMethod.invoke(instance, "AndroidManifest.xml") as XmlResourceParser
    }

    private companion object {
        private val apkAssetsClass: Class<*> by lazy {
             Class.forName("android.content.res.ApkAssets")
        }

        private val loadFromPathMethod: Method by lazy {
            apkAssetsClass.getDeclaredMethod("loadFromPath", String::class.java, Boolean::class.java, Boolean::class.java)
        }

        private val openXmlMethod: Method by lazy {
            apkAssetsClass.getDeclaredMethod("openXml", String::class.java)
        }
    }
}
