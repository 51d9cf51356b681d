package ch.android.launcher.iconpack;

import com.google.android.gms.internal.measurement.t0_2;

import java.util.Comparator;

/**
 * Sorts by IconEntry.sortKey. An element of any other type throws ClassCastException.
 */
public final class EditIconComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return t0_2.k(((EditIconActivity.IconEntry) t).sortKey, ((EditIconActivity.IconEntry) t1).sortKey);
    }
}
