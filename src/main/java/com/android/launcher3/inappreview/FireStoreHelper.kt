/*
 * Adds each review as a new document with a generated id to the InAppReview collection of the
 * Firestore instance passed in. When the write task finishes it calls onSuccess, or calls
 * onFailure with the task's exception.
 */
package com.android.launcher3.inappreview

import com.google.firebase.firestore.FirebaseFirestore

/** Writes the in-app reviews to their Firestore collection. */
object FireStoreHelper {
    private const val COLLECTION_IN_APP_REVIEW = "InAppReview"

    fun submitReview(review: InAppReview, onSuccess: () -> Unit, onFailure: (Exception) -> Unit, db: FirebaseFirestore) {
        db.collection(COLLECTION_IN_APP_REVIEW).add(review)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onFailure(it) }
    }
}
