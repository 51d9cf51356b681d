/*
 * Sorts IconPackEntry.Icon values by getSortKey through compareValues, placing null keys before
 * non-null ones.
 */
package ch.android.launcher.iconpack;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class IconItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((IconPackEntry.Icon) t).getSortKey(), ((IconPackEntry.Icon) t1).getSortKey());
    }
}
