/*
 * Forwards a() to resolver, which must be assigned before any call.
 */
package lazy.descriptors

import app.measurement.bridge.f8_2

class LazyResolverHolder : pj.h {
    lateinit var resolver: f8_2

    override fun a(javaClass: tj.g): dj.e? = resolver.a(javaClass)
}
