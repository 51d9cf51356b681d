package services

/** A module of the services' dependency graph; its factories build the bindings. */
class BindingModule
