package hotwords.domain

import com.welrovan.android.hotwords.domain.models.ClientRequest
import domain.HotwordsRepository
import encoding.UseCaseLauncher

/**
 * The hotwords use case of the app's dependency graph, over the hotwords repository: a request
 * fetches popular words, a tracker URL is pinged.
 */
class HotwordsUseCase(val repository: HotwordsRepository) : UseCaseLauncher() {
    override suspend fun execute(params: Any?): Any? =
        if (params is ClientRequest) repository.getHotwords(params) else repository.trackImpression(params as String)
}
