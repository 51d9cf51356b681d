/*
 * Builds a NetworkTypeProvider from whatever dbProvider yields and hands it out as Labeled; both
 * branches of get call createAppContext, where case picks the cast.
 */
package app.di

import android.app.Application
import android.content.Context
import app.core.Labeled
import app.core.NetworkTypeProvider
import javax.inject.Provider

class AppContextProvider(
    val module: Any,
    val dbProvider: Provider<*>,
    val case: Int
) : Provider<Labeled> {
    override fun get(): Labeled = when (case) {
        0 -> createAppContext()
        else -> createAppContext()
    }
    fun createAppContext(): NetworkTypeProvider = when(case) {
        // Case 0 expects an Application and uses its application context; other cases accept any
        // Context.
        0 -> NetworkTypeProvider((dbProvider.get() as Application).applicationContext)
        else -> NetworkTypeProvider(dbProvider.get() as Context)
    }
}
