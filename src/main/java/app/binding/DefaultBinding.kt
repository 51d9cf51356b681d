package app.binding

/** The object app/di3/ServiceProvider provides for its remaining ids. */
class DefaultBinding
