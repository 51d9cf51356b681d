/*
 * Casts both operands to IconPackCatalog.Labeled, so other types throw; labels are lowercased with
 * the default locale, then compared naturally.
 */
package ch.android.launcher.iconpack

import java.util.Locale

/** Orders entries by their label, ignoring case. */
class LabelComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues(
            (lhs as IconPackCatalog.Labeled).label.lowercase(Locale.getDefault()),
            (rhs as IconPackCatalog.Labeled).label.lowercase(Locale.getDefault())
        )
    }
}
