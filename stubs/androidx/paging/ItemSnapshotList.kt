// Stand-in for androidx.paging.ItemSnapshotList (paging-common): a copy of the items an adapter shows.
package androidx.paging

class ItemSnapshotList<T>(val items: List<T?>)
