/*
 * Singleton factory function that returns a new BaseEdgeEffectFactory each time it is invoked.
 */
package ch.android.launcher.search

import app.base.BaseEdgeEffectFactory

object SearchActivityBaseEdgeEffectFactory : (() -> BaseEdgeEffectFactory) {
    override fun invoke(): BaseEdgeEffectFactory {
        return BaseEdgeEffectFactory()
    }
}
