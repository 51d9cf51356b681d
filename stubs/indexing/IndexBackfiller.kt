// Stand-in for the pieces of Firestore's index backfiller (library internals, not served) that the
// merged listener classes call.
package indexing

import model.Checkpoint
import model.DocumentId
import model.EditableDocument
import model.IndexDefinition
import mutation.PendingChange
import java.util.function.Supplier

class Backfiller(
    val indexStoreProvider: Supplier<IndexStore>,
    val documentsViewProvider: Supplier<DocumentsView>,
    val maxDocumentsToProcess: Int,
)

interface IndexStore {
    fun nextCollection(): String?
    fun minOffset(collection: String): IndexDefinition.Offset
    fun updateEntries(documents: Map<DocumentId, EditableDocument>)
    fun updateOffset(collection: String, offset: Checkpoint)
}

interface DocumentsView {
    val documentCache: DocumentCache
    val changeCache: ChangeCache
    fun populateOverlays(overlays: Map<DocumentId, PendingChange>, keys: Set<DocumentId>)
    fun computeViews(
        documents: Map<DocumentId, EditableDocument>,
        overlays: Map<DocumentId, PendingChange>,
        existenceStateChanged: Set<DocumentId>,
    ): Map<DocumentId, EditableDocument>
}

interface DocumentCache {
    fun getAll(collection: String, offset: IndexDefinition.Offset, limit: Int): MutableMap<DocumentId, EditableDocument>
    fun get(key: DocumentId): EditableDocument
}

interface ChangeCache {
    fun getChanges(sinceBatchId: Int, count: Int, collection: String): Map<DocumentId, PendingChange>
}

class BatchResult private constructor(val batchId: Int, val documents: Map<DocumentId, EditableDocument>) {
    companion object {
        @JvmStatic
        fun of(batchId: Int, documents: Map<DocumentId, EditableDocument>) = BatchResult(batchId, documents)
    }
}

/** The mutation-batch store; it decodes a stored batch row. */
interface SQLiteBatchStore {
    fun decodeBatch(batchId: Int, bytes: ByteArray): Any?
}

/** A function over a query row or database, as the SQLite stores take it. */
fun interface Function<T, R> {
    fun apply(t: T): R
}
