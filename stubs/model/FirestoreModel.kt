// Stand-in for the Firestore model classes (library internals, not served) that the merged listener
// classes call: document keys, documents and index offsets.
package model

data class DocumentId(val path: String)

class EditableDocument(val key: DocumentId, val readTime: Long, val valid: Boolean) {
    companion object {
        @JvmStatic
        fun invalid(key: DocumentId) = EditableDocument(key, 0L, false)
    }
}

object IndexDefinition {
    open class Offset(val readTime: Long, val key: DocumentId, val batchId: Int) : Comparable<Offset> {
        override fun compareTo(other: Offset): Int =
            compareValuesBy(this, other, { it.readTime }, { it.key.path })

        companion object {
            @JvmStatic
            fun of(document: EditableDocument) = Offset(document.readTime, document.key, -1)
        }
    }
}

class Checkpoint(readTime: Long, key: DocumentId, batchId: Int) : IndexDefinition.Offset(readTime, key, batchId)
