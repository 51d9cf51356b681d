/*
 * Supplies a new BaseEdgeEffectFactory on every call, as a function object.
 */
package ch.android.launcher.search

import app.base.BaseEdgeEffectFactory

internal object BaseEdgeEffectFactoryProvider : () -> BaseEdgeEffectFactory {
    override fun invoke(): BaseEdgeEffectFactory = BaseEdgeEffectFactory()
}
