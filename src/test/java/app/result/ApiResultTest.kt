/*
 * Checks that ApiResult.handleResult gives a SuccessResult's value to the first callback and an
 * ErrorResult's model to the second. Calls are recorded in order, and getData on an error returns
 * null.
 */
package app.result

import org.junit.Assert.assertEquals
import org.junit.Test

class ApiResultTest {

    @Test
    fun handleResultHandsTheDataOrTheErrorToItsCallback() {
        val seen = mutableListOf<Any?>()
        val failure = ErrorModel2(errorMessage = "No event present with ID: 7 in DB")

        // Only the success callback runs for this call, so seen holds just 3.
        ApiResult.handleResult(ApiResult.SuccessResult(3), { seen.add(it) }, { seen.add(it) })
        ApiResult.handleResult(ApiResult.ErrorResult(failure), { seen.add(it) }, { seen.add(it.errorMessage) })

        assertEquals(listOf(3, "No event present with ID: 7 in DB"), seen)
        assertEquals(null, ApiResult.ErrorResult(failure).getData())
    }
}
