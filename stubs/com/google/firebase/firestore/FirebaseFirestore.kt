// Stand-in for Cloud Firestore (firebase-firestore is not served): each collection keeps the documents
// added to it in memory, in order; an add completes at once with the new document's reference.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, CollectionReference>()

    @Synchronized
    fun collection(collectionPath: String): CollectionReference =
        collections.getOrPut(collectionPath) { CollectionReference(collectionPath) }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(val path: String) {
    /** The documents added, by id. */
    val documents = LinkedHashMap<String, Any>()

    @Synchronized
    fun add(data: Any): Task<DocumentReference> {
        val id = UUID.randomUUID().toString()
        documents[id] = data
        return Tasks.forResult(DocumentReference(id, path))
    }
}

class DocumentReference internal constructor(val id: String, val path: String)
