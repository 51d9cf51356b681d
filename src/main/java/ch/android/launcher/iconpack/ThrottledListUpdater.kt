/*
 * The caller shares the timestamp and pending list through Ref holders. Each delivery hands the
 * list to onUpdate, then installs a fresh list and records the time. For example, last update at
 * 5000: 5999 skips, 6000 delivers.
 */
package ch.android.launcher.iconpack

import kotlin.jvm.internal.Ref

/** Delivers the pending items at most once per second, unless forced. */
class ThrottledListUpdater(
    val lastUpdateTime: Ref.LongRef,
    val onUpdate: (List<IconPackCatalog.Item>) -> Unit,
    val pendingItems: Ref.ObjectRef<ArrayList<IconPackCatalog.Item>>
) : (Boolean) -> Unit {
    override fun invoke(force: Boolean) {
        val now = System.currentTimeMillis()
        if (force || now - lastUpdateTime.element >= 1000L) {
            onUpdate(pendingItems.element)
            pendingItems.element = ArrayList()
            lastUpdateTime.element = now
        }
    }
}
