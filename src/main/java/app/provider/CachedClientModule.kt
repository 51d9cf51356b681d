package app.provider

/** Module of the hotwords exchange's graph whose provider builds the exchange's HTTP client config (CachedClientProvider). */
class CachedClientModule
