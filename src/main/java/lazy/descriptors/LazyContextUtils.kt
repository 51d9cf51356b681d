/*
 * Derives a new s_2 from an existing one, keeping its b and computing the third argument lazily,
 * without locking, from components.q.b over this.e.value and annotations.
 */
package lazy.descriptors

import dj.g
import eb.s_2
import ej.h
import tj.y_2

fun s_2.childContext(
	containingDeclaration: g,
	typeParameterOwner: y_2? = null,
): s_2 {
	val components = this.b

	return s_2(
		components, if (typeParameterOwner != null) {
			pj.g(
				this,
				containingDeclaration,
				typeParameterOwner,
				0
			)
		} else {
			this.c
		}, lazy(LazyThreadSafetyMode.NONE, {
			val annotations = containingDeclaration.annotations
			components.q.b(
				this.e.value, annotations
			)
		})
	)
}

fun s_2.withAdditionalAnnotations(additionalAnnotations: h) = when {
	// Empty extra annotations return the receiver itself.
	additionalAnnotations.isEmpty() -> this
	else -> {
		val components = this.b

		s_2(
			components,
			this.c,
			lazy(LazyThreadSafetyMode.NONE, {
				components.q.b(
					this.e.value, additionalAnnotations
				)
			})
		)
	}
}
