/*
 * Two checks on InAppViewModel, each polling the main looper up to 200 times, 25 ms apart. The
 * first: submitReview must store the review in the Firestore collection "InAppReview". The second:
 * getQuestionsList must publish the asset's feedback reasons on allQuestionsListLiveData, with the
 * app name filled into the titles.
 */
package com.android.launcher3.inappreview

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppReviewSubmitTest {
    @Test
    fun aSubmittedReviewIsStoredInFirestore() {
        val app = RuntimeEnvironment.getApplication()
        val review = InAppReview("user-1", 2, "The calendar page is slow", "2026-12-15T23:30:00+0000")

        InAppViewModel(app).submitReview("Sidebar", review)

        // The loop re-checks this same map, so it must reflect documents written after this call.
        val documents = FirebaseFirestore.getInstance().collection("InAppReview").documents
        repeat(200) {
            // return@repeat ends only this round, so once the map is filled, the remaining rounds
            // skip the idle and sleep.
            if (documents.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals(listOf(review), documents.values.toList())
    }

    @Test
    fun theFeedbackReasonsComeFromTheAssetWithTheAppName() {
        val app = RuntimeEnvironment.getApplication()
        val vm = InAppViewModel(app)

        vm.getQuestionsList("in_app_review_questions_list.json", "Calendar")

        repeat(200) {
            if (vm.allQuestionsListLiveData.value != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        val reasons = vm.allQuestionsListLiveData.value!!
        // The title carries "Calendar", the app name passed to getQuestionsList.
        assertEquals("Calendar is slow", reasons.first().title)
        assertEquals("others", reasons.last().id)
    }
}
