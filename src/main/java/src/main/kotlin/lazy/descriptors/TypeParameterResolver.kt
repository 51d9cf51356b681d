package lazy.descriptors

import dj.z0_2
import tj.x_2

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: x_2): z0_2?

    object NoTypeParameterResolver : TypeParameterResolver {
        // Always returns null, so no lookup through this resolver finds a type parameter.
        override fun resolveTypeParameter(javaTypeParameter: x_2): z0_2? = null
    }
}
