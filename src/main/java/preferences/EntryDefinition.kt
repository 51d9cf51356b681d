package preferences

/** One entry of a list preference: its label and its stored value, each resolved when the list is built. */
class EntryDefinition(val label: Text, val value: Text) {
    fun interface Text {
        fun resolve(): String
    }
}
