/*
 * Implements j0_2 by looking each name up through context.b.b.a and, when found, wrapping the
 * result in an m_2 kept in packageCache. Every query goes through packageFragment.
 */
package lazy.descriptors

import ck.c_2
import dj.j0_2
import eb.s_2
import qj.m_2

public class LazyJavaPackageFragmentProvider(components: pj.c_2) : j0_2 {
    /**
     * Starts with NoTypeParameterResolver and an already evaluated null third value.
     */
    private val context: s_2 = s_2(
        components,
        TypeParameterResolver.NoTypeParameterResolver, lazyOf(null)
    )
    private val packageCache: sk.a_2<c_2, m_2> = context.b().b()

    /**
     * True when the lookup finds nothing, the opposite of packageFragment returning a fragment.
     */
    override fun a(fqName: c_2): Boolean
        = (this.context.b.b.a(fqName) == null)

    override fun b(fqName: c_2): List<m_2> =
        listOfNotNull(packageFragment(fqName))

    override fun c(fqName: c_2, packageFragments: ArrayList<m_2>) {
        packageFragment(fqName)?.let { packageFragments.add(it) }
    }

    fun packageFragment(fqName: c_2): m_2? {
        val javaPackage = context.b.b.a(fqName) ?: return null
        return packageCache.c(fqName) { m_2(context, javaPackage) }
    }

    override fun n(fqName: c_2, nameFilter: (ck.f_2) -> Boolean): Collection<c_2> {
        // Unknown packages and a null F both give an empty list.
        val subPackages = packageFragment(fqName)?.F?.invoke()
        return subPackages ?: emptyList()
    }

    override fun toString(): String
        = "LazyJavaPackageFragmentProvider of module ${this.context.b.o}"
}
