/*
 * Runs the use-case step by returning the repository's categories and ignores the params.
 */
package app.wallpapers.domain

import encoding.UseCaseLauncher
import repository.CategoriesRepository

/** Loads the wallpaper category rows. */
class WallpapersUseCase(val repository: CategoriesRepository) : UseCaseLauncher() {
    override suspend fun execute(params: Any?): Any? = repository.getCategories()
}
