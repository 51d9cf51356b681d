package ui

/** A setting's property handle as Java code reads it from `LauncherPrefs.PROPERTIES` (written from AppController, which only hands it to the setting). */
class PropertyRef<T>(val name: String)
