package com.android.launcher3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import event.RemoteConfigRefreshedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.EventBus
import remoteconfig.RemoteConfigStore
import app.retention.TypeTagWorkScheduler

class LauncherViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fetches and activates remote configs when they have been marked stale.
     */
    fun refreshRemoteConfigs() {
        viewModelScope.launch {
            // Runs only while config_stale is set. The flag is cleared only after activate
            // completes, so a failed fetch leaves it set and the next call tries again.
            if (defaultPreferences.getBoolean("config_stale", false)) {
                // This is set before the fetch result is known, so it is true even when the fetch
                // fails.
                defaultPreferences.putBoolean("remote_config_refreshed", true)
                // A minimum fetch interval of zero bypasses the cached-value throttle, so every
                // stale check goes to the server.
                FirebaseRemoteConfig.getInstance()
                        .fetch(0)
                        .addOnCompleteListener { task: Task<Void?> ->
                            if (task.isSuccessful) {
                                // This listener runs whether activation succeeded or failed, so
                                // config_stale is cleared in both cases.
                                FirebaseRemoteConfig.getInstance().activate().addOnCompleteListener {
                                    defaultPreferences.putBoolean("config_stale", false)
                                    try {
                                        RemoteConfigStore.scope.launch {
                                            // Sticky, so subscribers that register after the
                                            // refresh still receive the latest event.
                                            EventBus.getDefault().postSticky(RemoteConfigRefreshedEvent())
                                            if (rescheduleTypeTagWorker()) {
                                                TypeTagWorkScheduler.schedule(this@LauncherViewModel.getApplication())
                                            }
                                        }
                                        checkAbConfigChange()
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }
                            } else {
                                task.exception.toString()
                            }
                        }
            }
        }
    }

    /**
     * The delay suspends on the main dispatcher without blocking it. A zero delay runs the
     * function immediately.
     */
    private suspend fun runTaskOnMainThread(taskDelay: Long, function: () -> Unit) {
        withContext(Dispatchers.Main) {
            if (taskDelay != 0L) {
                delay(taskDelay)
            }
            function()
        }
    }

    fun trackDefaultHome(tag: String?, from: String?) {
        viewModelScope.launch {
                Logger.log(
                        tag,
                        from,
                        "isDefaultHome: " + isDefaultLauncher()
                                                )
        }
    }
}
