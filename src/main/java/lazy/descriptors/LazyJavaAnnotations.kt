/*
 * Implements h over the annotations of a d_2 owner, converting each a_2 into an ej.c_2 through the
 * function returned by c.b.a.f, which lookup and iteration share.
 */
package lazy.descriptors

import aj.o_2
import eb.s_2
import ej.h
import tj.a_2
import tj.d_2

class LazyJavaAnnotations(
    val c: s_2,
    val annotationOwner: d_2,
    val isFromJava: Boolean
) : h {

    private val annotationsCache = c.b.a.f {
        annotation: a_2 ->
        nj.c_2.b(c, annotation, isFromJava)
    }

    override fun c(fqName: ck.c_2): ej.c_2? {
        // An owner annotation that is absent or maps to null falls back to nj.c_2.a for the same
        // name.
        val annotation = annotationOwner.c(fqName)
        if (annotation != null) {
            val annotationsCache = annotationsCache(annotation)
            if (annotationsCache != null) {
                return annotationsCache
            }
        }
        return nj.c_2.a(fqName, annotationOwner, c)
    }

    override fun isEmpty(): Boolean {
        // Empty only when the owner has no annotations and D() is false.
        if (annotationOwner.annotations.isEmpty()) {
            return !annotationOwner.D()
        }
        return false
    }

    override fun iterator(): Iterator<ej.c_2> {
        // Maps each owner annotation, appends nj.c_2.a for o_2.a_2.m, then drops nulls.
        return (annotationOwner.annotations.asSequence().map { annotation ->
            annotationsCache(annotation)
        } + nj.c_2.a(o_2.a_2.m, annotationOwner, c)
            ).filterNotNull().iterator()
    }
}
