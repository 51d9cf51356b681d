/*
 * Adapts the preferences stream into a stream of one boolean key, mapping each Preferences
 * snapshot to that key's value, or to null while it is unset.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceFlow(
  private val upstream: Flow<Preferences>,
  private val key: String
) : Flow<Boolean?> {
  override suspend fun collect(collector: FlowCollector<Boolean?>) {
    upstream.collect(BooleanFlowCollector(collector, key))
  }

  class BooleanFlowCollector(
    private val collector: FlowCollector<Boolean?>,
    private val key: String
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // There is no deduplication, so an unchanged value is emitted again whenever any other key
      // changes.
      val regpref = value[booleanPreferencesKey(key)]
      collector.emit(regpref)
    }
  }
}
