package ch.android.launcher.iconpack;

import com.google.android.gms.internal.measurement.t0_2;

import java.util.Comparator;

/**
 * Sorts by Icon.getSortKey(). An element of any other type throws ClassCastException.
 */
public final class IconItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return t0_2.k(((IconPackEntry.Icon) t).getSortKey(), ((IconPackEntry.Icon) t1).getSortKey());
    }
}
