package com.android.launcher3.inappreview

/** A rating with its feedback text, as it is stored in Firestore. */
data class InAppReview(
    val unique_user_id: String,
    val app_rating: Int,
    val review_text: String,
    val user_date: String
) {
    val feedback: String
        get() = review_text
}
