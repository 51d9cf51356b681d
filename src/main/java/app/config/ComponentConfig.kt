package app.config

/** The configuration a measurement component is built with. */
interface ComponentConfig
