/*
 * Maps a hotword to a copy that carries over every field but sets the last copy argument to true;
 * applied to results before they are cached.
 */
package app.hotwords

import com.welrovan.android.hotwords.data.models.Hotword

object HotwordTrackingEnabler : (Hotword) -> Hotword {
    override fun invoke(hotword: Hotword): Hotword {
        return hotword.copy(
            hotword.id, hotword.td, hotword.keyword, hotword.redirectUrl,
            hotword.typeTag, hotword.trackingUrls, hotword.isInSearchMode, true
        )
    }
}
