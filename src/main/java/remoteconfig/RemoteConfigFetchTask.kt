package remoteconfig

import ec.AppExecutors

fun runRemoteConfigFetchTask(onComplete: () -> Unit) {
    val remoteConfigInstance = RemoteConfigStore.getInstance()
    // Replaces the activated values wholesale (the client serves the defaults), then runs
    // onComplete on the calling thread.
    remoteConfigInstance.configValues = AppExecutors.getInstance().getAll().filterValues { it.source == AppExecutors.VALUE_SOURCE_REMOTE }
    onComplete()
}
