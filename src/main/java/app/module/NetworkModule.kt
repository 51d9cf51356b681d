package app.module

/** The calendar graph's services module: the providers that build the HTTP client and holiday API take it. */
class NetworkModule
