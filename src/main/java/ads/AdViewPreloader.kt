package ads

import android.content.Context
import com.google.android.gms.ads.AdSize

/**
 * Loads ad views ahead of the screens that show them; a loaded ad goes into [AdsCacheManager].
 * With the Ad Manager stand-in no ad ever fills, so nothing is cached.
 */
object AdViewPreloader {
    fun preLoadAdViews(preLoadAdUnitIds: Map<String, Array<AdSize>>, context: Context, eventSource: String) {
    }
}
