/*
 * Orders EditIconActivity.IconEntry objects by sortKey through compareValues, which puts null keys
 * first; other element types throw ClassCastException.
 */
package ch.android.launcher.iconpack;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class EditIconComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((EditIconActivity.IconEntry) t).sortKey, ((EditIconActivity.IconEntry) t1).sortKey);
    }
}
