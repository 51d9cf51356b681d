package app.launcher.meta

import android.content.Context
import androidx.annotation.StringRes
import androidx.preference.ListPreference
import preferences.EntryDefinition

/**
 * Takes a list of entries and turn them into entries (labels) and entry values as expected by [ListPreference]
 */
class EntryListBuilder {

    // The context when built from a context, the resolved labels when built from definitions
    val source: Any
    // The labels when built from a context, the resolved values when built from definitions
    val entries: ArrayList<String>
    // The values when built from a context, the definitions themselves when built from definitions
    val entryValues: List<*>

    /**
     * This builder accepts entries through the add methods.
     */
    constructor(context: Context) {
        source = context
        entries = ArrayList()
        entryValues = ArrayList<String?>()
    }

    /**
     * Labels and values are filled in one pass, so index i in each list matches definition i.
     */
    constructor(entries: List<EntryDefinition>) {
        entryValues = entries
        val labels = ArrayList<String>(entries.size)
        source = labels
        this.entries = ArrayList(entries.size)
        for (i in entries.indices) {
            labels.add(entries[i].label.resolve())
            this.entries.add(entries[i].value.resolve())
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addStringValueEntry(@StringRes entry: Int, value: String?) {
        entries.add((source as Context).getString(entry))
        (entryValues as ArrayList<String?>).add(value)
    }

    @Suppress("UNCHECKED_CAST")
    fun addIntValueEntry(@StringRes entry: Int, value: Int) {
        // The value is stored as its decimal string, for example 5 becomes "5".
        entries.add((source as Context).getString(entry))
        (entryValues as ArrayList<String?>).add(value.toString())
    }

    @Suppress("UNCHECKED_CAST")
    fun applyTo(listPreference: ListPreference) {
        // The entries and values arrays are matched by index, so both lists must have the same
        // length.
        if (source is Context) {
            listPreference.entries = entries.toTypedArray()
            listPreference.entryValues = (entryValues as ArrayList<String?>).toTypedArray()
        } else {
            listPreference.entries = (source as ArrayList<String>).toTypedArray()
            listPreference.entryValues = entries.toTypedArray()
        }
    }
}
