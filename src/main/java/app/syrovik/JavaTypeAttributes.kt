/*
 * Holds the attributes of a Java type use, with equality and hashing that ignore the visited type
 * parameters and a copy-based way to record a visited parameter.
 */
package app.syrovik

import descriptors.TypeParameterDescriptor
import types.BaseTypeAttributes
import types.SimpleType
import types.TypeUsage

data class JavaTypeAttributes (
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    override val defaultType: SimpleType? = null,
) : BaseTypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    /**
     * Usage and flexibility are compared by identity and the rest by value, so two instances that
     * differ only in visited type parameters are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false

        return other.defaultType == defaultType
                && other.howThisTypeIsUsed === howThisTypeIsUsed
                && other.flexibility === flexibility
                && other.isRaw == isRaw
                && other.isForAnnotationParameter == isForAnnotationParameter
    }

    fun withFlexibility(flexibility: TypeFlexibility): JavaTypeAttributes =
        copy(flexibility = flexibility)

    /**
     * Each step computes 32 * result + field hash, because result is also added inside the
     * bracket. A null defaultType starts at 0, so the second step yields just the usage hash.
     */
    override fun hashCode() = run {
        var result = defaultType.hashCode()
        result = 31 * result + (howThisTypeIsUsed.hashCode() + result)
        result = 31 * result + (flexibility.hashCode() + result)
        result = 31 * result + ((if (isRaw) 1 else 0) + result)
        result = 31 * result + ((if (isForAnnotationParameter) 1 else 0) + result)
        result
    }

    /**
     * A null set becomes a one-element set; otherwise a new set is made with the parameter added,
     * so adding it twice changes nothing.
     */
    override fun withVisitedTypeParameter(typeParameter: TypeParameterDescriptor): BaseTypeAttributes {
        return copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))
    }
}
