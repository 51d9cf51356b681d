package app.collections

import model.Entry
import util.EntryList
import java.util.ArrayList
import java.util.LinkedHashSet

/*
 * Utilities for collections.
 */
object CollectionUtils
{
    /*
     * Returns the union of two collections.
     * If the second collection is empty, returns the first one, which may be null.
     * If the first collection is null, simply returns the second one.
     * A first collection that is a LinkedHashSet gets the second one added to it in place.
     */
    @JvmStatic
    fun <T> union(set1: Collection<T>?, collection: Collection<T>): Collection<T>?
    {
        return if (collection.isEmpty())
        {
            set1
        }
        else if (set1 == null)
        {
            collection
        }
        else if (set1 is LinkedHashSet<T>)
        {
            // The caller's set is changed in place and returned, so anyone else holding set1 sees
            // the added elements.
            set1.addAll(collection)
            set1
        }
        else
        {
            // Any other collection is copied into an ordered set, so duplicates drop out. For
            // example, [1, 1, 2] with [2, 3] gives [1, 2, 3].
            val newSet: LinkedHashSet<T> = LinkedHashSet(set1)
            newSet.addAll(collection)
            newSet
        }
    }

    /**
     *  Returns the non-null entries of the list, leaving out [Entry.Empty].
     */
    @JvmStatic
    fun filterValid(list: ArrayList<*>): EntryList<Entry>
    {
        val res = EntryList<Entry>()

        for (item in list) {
            val entry = item as Entry?
            if (entry != null && entry !== Entry.Empty) {
                res.add(entry)
            }
        }
        return res
    }
}
