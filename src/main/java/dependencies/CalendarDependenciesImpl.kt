package dependencies

/** The day view's name for the SDK's dependencies. */
typealias CalendarDependenciesImpl = injection.AdDependenciesImpl
