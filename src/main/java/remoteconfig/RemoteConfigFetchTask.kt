package remoteconfig

import ec.AppExecutors

fun runRemoteConfigFetchTask(onComplete: () -> Unit) {
    val remoteConfigInstance = RemoteConfigStore.getInstance()
    // Replaces the values wholesale, then runs onComplete on the calling thread.
    remoteConfigInstance.configValues = AppExecutors.getInstance().getAll()
    onComplete()
}
