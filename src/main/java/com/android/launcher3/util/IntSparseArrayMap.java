/*
 * Extends the platform's int-keyed sparse array with key checks and a for-each loop over its
 * values; iteration walks stored slots by index, so values come out in ascending key order.
 */
package com.android.launcher3.util;

import android.util.SparseArray;

import java.util.Iterator;

public final class IntSparseArrayMap<E> extends SparseArray<E> implements Iterable<E> {
    @Override
    public final IntSparseArrayMap<E> clone() {
        return (IntSparseArrayMap) super.clone();
    }

    /**
     * indexOfKey gives a negative number for an absent key, so any non-negative index means
     * present.
     */
    public final boolean containsKey(int i) {
        return indexOfKey(i) >= 0;
    }

    public final boolean isEmpty() {
        return size() <= 0;
    }

    @Override
    public final Iterator<E> iterator() {
        return new ValueIterator();
    }

    /**
     * Reads the map's live size on each hasNext, so it sees changes made during a loop; remove
     * always throws.
     */
    public final class ValueIterator implements Iterator<E> {
        private int mNextIndex = 0;

        @Override
        public final boolean hasNext() {
            return this.mNextIndex < IntSparseArrayMap.this.size();
        }

        @Override
        public final E next() {
            E e;
            IntSparseArrayMap<E> intSparseArrayMap = IntSparseArrayMap.this;
            int i = this.mNextIndex;
            this.mNextIndex = i + 1;
            e = intSparseArrayMap.valueAt(i);
            return e;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
