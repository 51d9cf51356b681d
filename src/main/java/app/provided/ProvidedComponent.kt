package app.provided

/** A component that a [app.inject.ValueProvider] hands out. */
interface ProvidedComponent
