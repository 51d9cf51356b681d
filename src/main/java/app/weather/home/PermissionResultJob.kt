/*
 * Adds one to the stored location-permission denial count in viewModelScope, starting from 0 when
 * unset.
 */
package app.weather.home

import androidx.lifecycle.viewModelScope
import app.datastore.getInt
import app.datastore.getRepository
import kotlinx.coroutines.launch

 fun HomeViewModel.onRequestPermissionsResult() = viewModelScope.launch {
        val count = getInt("location_permission_denied_count", 0)
        getRepository().putInt("location_permission_denied_count", count + 1)
    }
