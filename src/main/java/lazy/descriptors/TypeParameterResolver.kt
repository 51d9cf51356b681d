/*
 * Maps a Java type parameter to a descriptor or null; NoTypeParameterResolver is a stateless
 * default that returns null for every input.
 */
package lazy.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as z0_2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter as x_2

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: x_2): z0_2?

    object NoTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: x_2): z0_2? = null
    }
}
