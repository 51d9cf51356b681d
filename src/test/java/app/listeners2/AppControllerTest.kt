/*
 * Waits for the application's background start-up to finish, then checks WorkManager. Exactly one
 * work item must exist under the unique name "##TypeTagWorker", and its WorkSpec must not be
 * periodic.
 */
package app.listeners2

import androidx.work.impl.WorkManagerImpl
import common.BackgroundExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppControllerTest {
    @Test
    fun theStartUpsInitializerReportsDoneAndTheTypeTagWorkIsScheduledOnce() {
        val app = RuntimeEnvironment.getApplication()
        // LawnchairApp.onCreate handed AppController to the initializer's background set-up.
        BackgroundExecutor.executor.submit {}.get()

        // getWorkInfosForUniqueWork returns a ListenableFuture, and get() blocks until the list is
        // ready.
        val work = WorkManagerImpl.getInstance(app)
        val infos = work.getWorkInfosForUniqueWork("##TypeTagWorker").get()
        assertEquals(1, infos.size)
        // TypeTagWorkScheduler's one-time request (the remote-config completion's is periodic)
        assertFalse(BackgroundExecutor.executor.submit<Boolean> {
            // The WorkSpec lookup is submitted to BackgroundExecutor and the test blocks on its
            // Boolean, so the database query runs off the test thread.
            work.workDatabase.workSpecDao().getWorkSpec(infos[0].id.toString())!!.isPeriodic
        }.get())
    }
}
