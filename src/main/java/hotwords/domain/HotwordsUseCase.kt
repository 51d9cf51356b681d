package hotwords.domain

import domain.HotwordsRepository

/** The popular-words use case of the app's dependency graph, over the hotwords repository. */
class HotwordsUseCase(val repository: HotwordsRepository)
