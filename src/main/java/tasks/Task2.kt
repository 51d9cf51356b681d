package tasks

/** A pending piece of work whose outcome is a [T]; the application module holds one. */
interface Task2<T>
