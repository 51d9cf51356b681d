/*
 * Use case that reads the last saved location.
 */
package locations

import encoding.UseCaseLauncher
import repositories.LastLocationRepository

/** Loads the saved location. */
class AppLocationUseCase(val lastLocationRepository: LastLocationRepository) : UseCaseLauncher() {
    /**
     * params is ignored; the result is whatever load() returns.
     */
    override suspend fun execute(params: Any?): Any? = lastLocationRepository.load()
}
