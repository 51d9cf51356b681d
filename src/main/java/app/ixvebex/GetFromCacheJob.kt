/*
 * Converts one placement's cached hotword entries into IxveBex objects, field by field. The result
 * is always a success, and it wraps null when the SDK cache or that placement's entry is missing.
 */
package app.ixvebex

import app.hotwords.HotwordsSdk
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.Result

class GetFromCacheJob(
    private val placementId: String,
    private val count: Int
) {
    fun run(): Result<List<IxveBex>?> {
        // take keeps cache order: with count 3 and five cached entries, only the first three are
        // converted; a count of 0 gives an empty list, and a negative count makes take throw.
        return Result.success(
            HotwordsSdk.hotwordsCache?.get(placementId)
                ?.take(count)
                ?.map {
                    IxveBex(
                        id = it.id,
                        td = it.td,
                        keyword = it.keyword,
                        redirectUrl = it.redirectUrl,
                        typeTag = it.typeTag,
                        trackingUrls = it.trackingUrls,
                        isInSearchMode = it.isInSearchMode,
                        fromCache = it.fromCache
                    )
                }
        )
    }
}
