package app.di3

import results.TaskResult
import tasks.Task2

/** Module of the app's dependency graph that holds the app's task and its logger. */
class ApplicationModule(val task: Task2<TaskResult>, val logger: Any?)
