package app.network

import app.hotwords.HotwordsSdk
import app.hotwords.repository.HotwordsRepositoryImpl
import app.json.ServiceCreator
import encoding.UseCaseLauncher
import hotwords.api.HotwordApi
import hotwords.domain.HotwordsUseCase

/**
 * The hotwords SDK's request service: the popular-words use case over the exchange's API (base URL:
 * the system property `hotwords.base_url`, else the placeholder the app's graph uses), built on first
 * use from the SDK's context (none while the SDK has no context).
 */
class EncoderHolder {
    /** The service's parts, set once by InitHotwordsJob. */
    var components: services.ServiceComponents? = null

    val service: Lazy<UseCaseLauncher?> = lazy {
        HotwordsSdk.appContext?.get()?.let {
            HotwordsUseCase(HotwordsRepositoryImpl(it, ServiceCreator(System.getProperty("hotwords.base_url") ?: "https://service-b.example/", HotwordApi::class.java).createService()))
        }
    }
}
