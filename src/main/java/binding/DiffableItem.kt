package binding

/**
 * A list item that a diffing adapter compares with its previous version: the same row, then the
 * same content.
 */
interface DiffableItem {
    fun isSameItem(other: DiffableItem?): Boolean
    fun isSameContent(other: DiffableItem?): Boolean
}
