package ch.android.launcher.iconpack

/** Hears icon-pack changes. Holds the icon chosen for an item in place of its own. */
interface IconPackListener {
    /** The icon [icon] of the pack [packPackageName] (no icon: the pack's icon for the item). */
    data class IconOverride(val packPackageName: String, val icon: String? = null) {
        override fun toString() = if (icon == null) packPackageName else "$packPackageName/$icon"

        companion object {
            @JvmStatic
            fun fromString(value: String): IconOverride = value.split("/", limit = 2)
                .let { IconOverride(it[0], it.getOrNull(1)) }
        }
    }
}
