/*
 * Finds the resolved class for a Java class element. Nested classes are found through their outer
 * class's inner-class scope, and top-level classes through the Java scope of their parent package.
 * Top-level lookup casts module to JavaPackageProvider, which the JavaPackageProvider constructor
 * supplies.
 */
package app.measurement.bridge

import app.reflect.cache.ResolverCache
import app.reflect.descriptors.ResolvedClass
import app.reflect.java.ClassOriginKind
import app.reflect.java.JavaClassElement
import app.reflect.lookup.LookupSource
import app.reflect.packages.JavaPackageProvider
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService

class ClassDescriptorResolver private constructor(val module: Any, val classFinder: Any) {

    constructor(packageProvider: JavaPackageProvider) : this(packageProvider, ResolverCache.EMPTY)

    constructor(service: AppMeasurementDynamiteService, client: f1_2) : this(client, service)

    fun resolveClassDescriptor(javaClass: JavaClassElement): ResolvedClass? {
        val fqName = javaClass.qualifiedName()
        if (fqName != null) {
            // A source-origin class with a qualified name returns null with no lookup. The cast
            // throws ClassCastException unless classFinder is ResolverCache.Empty.
            if (javaClass.originKind() == ClassOriginKind.SOURCE) {
                classFinder as ResolverCache.Empty
                return null
            }
        }

        // Nested classes are looked up in the inner-class scope of their outer class.
        val outerClass = javaClass.outerClass()
        if (outerClass != null) {
            // Each recursive call climbs one outer class until it reaches a top-level class. A
            // null at any level makes the result null.
            val outerDescriptor = resolveClassDescriptor(outerClass)
            val innerScope = outerDescriptor?.innerClassesScope()
            val classifier = innerScope?.findClassifier(javaClass.getName(), LookupSource.FROM_JAVA_LOADER)
            return classifier as? ResolvedClass
        }

        if (fqName == null) {
            return null
        }

        // Top-level classes are looked up in the first package fragment of their parent package.
        val parentName = fqName.parent()
        // Only the first package fragment is searched. If there is none, the result is null.
        val fragment = (module as JavaPackageProvider).packageFragments(parentName).firstOrNull()
            ?: return null
        val javaScope = fragment.packageScope.javaScope
        return javaScope.findClass(javaClass.getName(), javaClass)
    }
}
