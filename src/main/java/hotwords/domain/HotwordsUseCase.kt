package hotwords.domain

import com.welrovan.android.hotwords.domain.models.ClientRequest
import domain.HotwordsRepository
import encoding.UseCaseLauncher

/** The popular-words use case of the app's dependency graph, over the hotwords repository. */
class HotwordsUseCase(val repository: HotwordsRepository) : UseCaseLauncher() {
    override suspend fun execute(params: Any?): Any? = repository.getHotwords(params as ClientRequest)
}
