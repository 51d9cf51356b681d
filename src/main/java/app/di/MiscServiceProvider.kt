/*
 * Chooses by case among a weather cache interceptor, the module's task, a logging interceptor and,
 * for any other case, a default Gson.
 */
package app.di

import app.di3.ApplicationModule
import app.weather.WeatherCacheInterceptor
import com.google.gson.GsonBuilder
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor as LoggingInterceptor
import results.TaskResult
import tasks.Task2
import util.Logger

class MiscServiceProvider(
    val module: Any,
    val case: Int
) : Provider<Any> {
    override fun get(): Any = when (case) {
        0 -> WeatherCacheInterceptor()
        1 -> {
            // Reuses the task the module already holds; module must be an ApplicationModule.
            val task: Task2<TaskResult> = (module as ApplicationModule).task
            Logger.logTask(task)
            task
        }
        2 -> LoggingInterceptor().apply {
            level = LoggingInterceptor.Level.NONE
        }
        else -> GsonBuilder().create()
    }
}
