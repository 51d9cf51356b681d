package app.launcher.ui

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The background thread that the search beacon tasks run on. */
object BeaconHelper {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
