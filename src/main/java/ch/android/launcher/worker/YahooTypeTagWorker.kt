/*
 * On the IO dispatcher, builds one GET request from two remote-config strings and reads two query
 * tags from the URL the response came from. Both tags are saved to the launcher's data store. An
 * unsuccessful HTTP status makes WorkManager retry the work later.
 */
package ch.android.launcher.worker

import android.content.Context
import android.net.Uri
import androidx.work.WorkerParameters
import app.http.Http
import com.welrovan.android.base.BaseLauncherWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import launcher.LauncherHelper
import okhttp3.Request
import remoteconfig.RemoteConfigStore

/**
 * Fetches the type-tag URL (RC type_tag_base_domain + type_tag_end_path), follows its redirects and
 * keeps the hspart/hsimp tags of the final URL; both are stored only when both are present.
 */
class YahooTypeTagWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {

    override suspend fun safeDoWork(): Result = withContext(Dispatchers.IO) {
        val url = RemoteConfigStore.getString("type_tag_base_domain") + RemoteConfigStore.getString("type_tag_end_path")
        val request = Request.Builder().addHeader("User-Agent", Http.userAgent).url(url).build()
        Http.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return@withContext Result.retry()
            // response.request is the request that produced this response. When the client
            // followed redirects, its URL is the final hop, not the configured one.
            val uri = Uri.parse(response.request.url.toString())
            val hspart = uri.getQueryParameter("hspart")
            val hsimp = uri.getQueryParameter("hsimp")
            // For example, a final URL ending in ?hspart=x&hsimp=y stores x and y. If either tag
            // is absent or empty, nothing is stored and the run still succeeds.
            if (!hspart.isNullOrEmpty() && !hsimp.isNullOrEmpty()) {
                val store = LauncherHelper.getInstance(applicationContext).dataStore
                store.putString("hspart_pref", hspart)
                store.putString("hsimp_pref", hsimp)
            }
        }
        Result.success()
    }
}
