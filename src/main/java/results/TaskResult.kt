package results

/** The outcome of the application module's task. */
class TaskResult
