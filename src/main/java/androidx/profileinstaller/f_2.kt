/*
 * Runs one task, chosen by the integer a_5, against the object b given at construction, so one
 * Runnable class can stand in for many callbacks. run casts b to the type its branch needs, so a_5
 * and the runtime type of b must agree. The longer branches bind an icon editor's lists, rebuild
 * per-user overlays while a migration row is present, create index tables, restart a connection
 * that is in backoff, and resize a page indicator's dots to match its pager.
 */
package androidx.profileinstaller

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomTrackingLiveData
import androidx.work.CoroutineWorker
import app.events.DatabaseHolder
import app.events.MigrationCheck
import app.events.OverlayBuildTask
import app.events.OverlayRebuilder
import app.events.SqlBatchQueue
import app.events.UidCollector
import app.gesture3.SwipeAnimationController
import auth.UserKey
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.iconpack.ClickDispatcher
import ch.android.launcher.iconpack.EditIconActivity
import ch.android.launcher.search.SearchActivity
import checks.Checks
import com.android.launcher3.appprediction.PredictionUiStateManager
import com.android.launcher3.icons.IconCache
import com.android.launcher3.popup.StandaloneAppDialog
import com.android.launcher3.uioverrides.touchcontrollers.PortraitStatesTouchController
import com.android.quickstep.TouchInteractionService
import com.google.android.gms.internal.measurement.t0_2
import indicator.PageIndicator
import stream.ClientConnection
import stream.ConnState
import v2.GestureHandler
import java.util.HashSet

/**
 * Runs one of several tasks on the object passed to the constructor.
 *
 * @param b the object the task works on
 * @param a_5 selects the task to run
 */
class f_2(
    @JvmField val b: Any,
    @JvmField val a_5: Int
) : Runnable {

    override fun run() {
        // Values without their own branch, 3 and 13 among them, reach the final branch, which
        // casts b to PageIndicator.
        when (a_5) {

            0 -> ProfileInstallerInitializer.c(b as Context)

            1 -> RoomTrackingLiveData.b(b as RoomTrackingLiveData<*>)

            2 -> CoroutineWorker.a(b as CoroutineWorker)

            4 -> (b as EditIconActivity).run {
                (_backButton.value as ImageView).setImageDrawable(LawnchairLauncher.currentEditIcon)
                (_backButton.value as ImageView).setOnClickListener(ClickDispatcher(this, 0))
                // The icon list is always vertical. A horizontal themed list is set up only when
                // findComponentKey returns a value; otherwise the themed list and its divider are
                // set to GONE, so they take up no space.
                _iconList.value.let {
                    (it as RecyclerView).adapter = IconListAdapter()
                    (it as RecyclerView).layoutManager = LinearLayoutManager(this)
                }

                if (findComponentKey() != null) _themedIconList.value.let {
                    (it as RecyclerView).adapter = createThemedIconAdapter()
                    (it as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                }
                else {
                    (_divider.value as View).visibility = View.GONE
                    (_themedIconList.value as RecyclerView).visibility = View.GONE
                }
            }

            5 -> SearchActivity.focusSearchField(b as SearchActivity)

            6 -> (b as PredictionUiStateManager).onAppsUpdated()

            7 -> IconCache.clearDatabase(b as IconCache)

            8 -> StandaloneAppDialog.runNoButtonAction(b as StandaloneAppDialog)

            9 -> (b as PortraitStatesTouchController).clearState()

            10 -> (b as SwipeAnimationController).finishAnimation(null, true, false)

            11 -> (b as TouchInteractionService).createOverviewCommandHelper()

            // The safe call does nothing when no animation controller is set. Branch 10 instead
            // calls finishAnimation directly and passes true as its second argument.
            12 -> (b as GestureHandler).animationController?.finishAnimation(null, false, false)

            14 -> {
                val host = (b as OverlayBuildTask).host
                // Rebuild the overlays of every user while the migration is still listed
                val buildOverlays = arrayOf(false)
                host.query("SELECT migration_name FROM data_migrations")
                    .forEachRow(MigrationCheck(buildOverlays))
                if (buildOverlays[0]) {
                    val uids = HashSet<String>()
                    host.query("SELECT DISTINCT uid FROM mutation_queues")
                        .forEachRow(UidCollector(uids, 0))
                    // For each uid in mutation_queues, the document keys from all of that user's
                    // batches go into one set, so each document is read once. recompute then
                    // processes the documents that readAll returns for those keys.
                    for (uidString in uids) {
                        val user = UserKey(uidString)
                        val batchQueue = host.batchQueueFor(user, host.indexStoreFor(user))
                        val keys = HashSet<Any?>()
                        for (batch in (batchQueue as SqlBatchQueue).allBatches()) {
                            keys.addAll(batch.documentKeys())
                        }
                        val overlayStore = host.overlayStoreFor(user)
                        val indexStore = host.indexStoreFor(user)
                        val documentStore = host.documentStore
                        val updater = OverlayRebuilder(
                            documentStore,
                            batchQueue,
                            overlayStore,
                            indexStore
                        )
                        updater.recompute(documentStore.readAll(keys))
                    }
                    // The row is deleted only after every user has been processed. If a step
                    // throws first, the row stays and is found again on the next run.
                    host.execute("DELETE FROM data_migrations WHERE migration_name = ?", arrayOf<Any>("BUILD_OVERLAYS"))
                }
            }

            15 -> {
                (b as DatabaseHolder).db
                    .execSQL("CREATE TABLE index_configuration " +
                            "(index_id INTEGER, collection_group TEXT, index_proto BLOB, " +
                            "PRIMARY KEY (index_id))")

                b.db.execSQL("CREATE TABLE index_state (" +
                        "index_id INTEGER, uid TEXT, sequence_number INTEGER, " +
                        "read_time_seconds INTEGER, read_time_nanos INTEGER, " +
                        "document_key TEXT, largest_batch_id INTEGER, " +
                        "PRIMARY KEY (index_id, uid)" +
                        ")")

                b.db.execSQL("CREATE TABLE index_entries (" +
                        "index_id INTEGER, uid TEXT, array_value BLOB, " +
                        "directional_value BLOB, " +
                        "document_key TEXT, " +
                        "PRIMARY KEY (index_id, uid, array_value, " +
                        "directional_value, document_key)" +
                        ")")

                // This CREATE INDEX needs the remote_documents table to exist already. The three
                // tables above are created by separate statements that run first.
                b.db.execSQL(
                    "CREATE INDEX read_time ON remote_documents(read_time_seconds, read_time_nanos)"
                )
            }

            16 -> (b as ClientConnection).also {
                // The connection must still be in Backoff. Its status is reset to Initial before
                // start, and the second check requires start to have left it started.
                Checks.check(
                    it.status === ConnState.Backoff,
                    "State should still be backoff but was %s",
                    it.status
                )
                it.status = ConnState.Initial
                it.start()
                Checks.check(it.isStarted(), "Stream should have started")
            }

            else -> (b as PageIndicator).also {
                val dots = it.dots
                // Dots are added or removed until their number matches the pager count. Example: 3
                // dots with a count of 5 call addDot(0) and addDot(1); 6 dots with a count of 4
                // call removeDot twice.
                if (dots.size < it.pager!!.count) {
                    val max = it.pager!!.count - dots.size
                    for (i in 0 until max) it.addDot(i)
                } else if (dots.size > it.pager!!.count) {
                    val max = dots.size - it.pager!!.count
                    for (i in 0 until max) it.removeDot()
                }

                it.refreshDots()
                for (view in dots) t0_2.P(it.dotsSize.toInt(), view)
                // For a non-empty pager, the old listener is removed before the new one is built
                // and added. onPageScrolled is then called once with offset 0 and the current
                // item, so the dots show the current page before any scroll happens.
                if (it.pager!!.isNotEmpty()) {
                    it.pager!!.removeListener()
                    val offsets = it.buildListener()
                    it.pager!!.addListener(offsets)
                    offsets.onPageScrolled(0f, it.pager!!.currentItem())
                }
            }
        }
    }
}
