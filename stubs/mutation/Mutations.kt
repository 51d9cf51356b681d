// Stand-in for the Firestore mutation classes (library internals, not served) that the merged
// listener classes call.
package mutation

import model.DocumentId

open class Mutation

class PartialUpdate : Mutation()

class PendingChange(private val key: DocumentId, private val change: Mutation, private val batchId: Int) {
    fun key() = key
    fun change() = change
    fun batchId() = batchId
}
