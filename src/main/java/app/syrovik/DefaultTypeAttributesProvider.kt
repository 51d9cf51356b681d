/*
 * When invoked, asks the context's projection computer for the type parameter's projection. The
 * attributes passed take their default type from the type use and their raw flag from options.
 */
package app.syrovik

import descriptors.TypeParameterDescriptor
import javatypes.JavaTypeInfo
import types.TypeConstructor

class DefaultTypeAttributesProvider(
    val context: TypeSystemContext,
    val typeParameter: TypeParameterDescriptor,
    val attributes: JavaTypeAttributes,
    val typeUse: TypeConstructor,
    val options: JavaTypeInfo
) : () -> Any? {
    override fun invoke(): Any? {
        // A null classifier sets defaultType to null, replacing any earlier value.
        return context.projectionComputer.compute(
            typeParameter, attributes.copy(defaultType = typeUse.classifier()?.defaultType()
            ).copy(isRaw = options.isRaw())
        )
    }
}
