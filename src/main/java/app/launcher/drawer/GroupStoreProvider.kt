/*
 * Keeps one GroupRepository for the current application context; get reaches its folder store
 * through repository.
 */
package app.launcher.drawer

import ch.android.launcher.LawnchairApp

/** The process's folder store and group repository. */
object GroupStoreProvider {
    private var repository: GroupRepository? = null

    @Synchronized
    fun repository(): GroupRepository {
        val context = LawnchairApp.getContext()
        // A different context builds a new repository, whose store rereads the saved folders.
        return repository?.takeIf { it.context == context } ?: GroupRepository(context).also { repository = it }
    }

    fun get(): GroupStore = repository().folders
}
