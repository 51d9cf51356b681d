package app.module

/** A module of the app's provider graph; the providers that take it only check its type. */
class SearchModule
