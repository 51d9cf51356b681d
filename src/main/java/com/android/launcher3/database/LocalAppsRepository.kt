package com.android.launcher3.database

/** The packages installed on the device that the launcher knows about. */
class LocalAppsRepository {
    val packages: MutableSet<String> = mutableSetOf()

    companion object {
        @JvmStatic
        fun processPackage(packageName: String, repository: LocalAppsRepository) {
            repository.packages.add(packageName)
        }
    }
}
