/*
 * Defers one of several unrelated actions until run() is called. The constructor stores an integer
 * code, a target and optional data, and run() switches on the code, casting target and data to the
 * types that branch needs. Most branches hand both values to a static helper of the target's
 * class, while the icon pack, credential-change and timed-task branches do their work inline. The
 * credential-change branch builds a b_2 with code 13 to start the index manager inside a
 * transaction. No state is kept between calls, since the three fields never change.
 */
package androidx.room

import android.content.Context
import android.text.TextUtils

import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import logging.Logger

import ch.android.launcher.iconpack.IconPackListener
import ch.android.launcher.iconpack.IconPackManager
import ch.android.launcher.iconpack.IconPackUpdate

import com.android.launcher3.ButtonDropTarget
import com.android.launcher3.DropTarget
import com.android.launcher3.FolderInfo
import com.android.launcher3.InvariantDeviceProfile
import com.android.launcher3.Launcher
import com.android.launcher3.allapps.AlphabeticalAppsList
import com.android.launcher3.TaskPair

import support.DebugLog
import support.TimestampedTask

import app.listeners2.DialogStyler

import results.WorkResult

import handlers.TaskHandler

import auth.User2

import core.FirestoreClient

import keys.DocumentKeyIndex
import collection.DocumentKeySet

import remote.RemoteStore

import web.JsBridge

import background.BackgroundTasks

import weather.icons.CloseableUtils

import java.util.Date

/**
 * mTarget is the object acted on and mData its argument. run() casts both without checks, so a
 * pair that does not fit mType fails with ClassCastException only when run, not when the object is
 * built.
 */
class a_2(
    @JvmField val mType: Int,
    @JvmField val mTarget: Any,
    @JvmField val mData: Any?
) : Runnable {

    override fun run() {
        when (mType) {
            CALLBACK_REGISTER_TABLE_INVALIDATION_AUTO -> {
                val client = mTarget as MultiInstanceInvalidationClient
                `MultiInstanceInvalidationClient$callback$1`.n(client, mData as Array<String>)
            }

            SET_RESULT -> {
                WorkerWrapper.a(mTarget as WorkerWrapper, mData as WorkResult?)
            }

            CALLBACK_COMPLETED -> {
                val wrapper = mData as SettableFuture<*>?
                WorkForegroundRunnable.a(mTarget as WorkForegroundRunnable, wrapper)
            }

            // Rebuilds the loaded-pack map so it holds exactly the packages in mData, in list
            // order. Example: loaded {A, B} and list [B, C] unloads A, reuses B as is, creates and
            // loads C, and leaves loadedPacks {B, C} with entries [B.entry, C.entry].
            ICONPACK_UPDATE -> {
                val iconPackManager = mTarget as IconPackManager
                val packageNames = mData as List<String>
                val loadedPacks = iconPackManager.loadedPacks
                // Packs missing from the new list are unloaded here because they are dropped from
                // the map at the end.
                for (pack in loadedPacks.values) {
                    if (!packageNames.contains(pack.entry.packageName)) {
                        pack.unload()
                    }
                }
                val entries = iconPackManager.entries
                entries.clear()
                val updated = HashMap<String, IconPackManager.LoadedPack>()
                for (packageName in packageNames) {
                    // loadedPacks is also written inside this loop, so a package named twice is
                    // loaded once but its entry is added to entries twice.
                    var pack = loadedPacks[packageName]
                    if (pack == null) {
                        pack = if (!TextUtils.isEmpty(packageName)) {
                            iconPackManager.PackLoader(packageName)
                        } else {
                            iconPackManager.defaultPack.value
                        }
                        pack.entry.load()
                        pack.load()
                        loadedPacks[packageName] = pack
                    }
                    updated[packageName] = pack
                    entries.add(pack.entry)
                }
                // Clearing and refilling keeps the same map object held by iconPackManager, now
                // with only the listed packages.
                loadedPacks.clear()
                loadedPacks.putAll(updated)
                Logger.log("icon_pack_list", ": onPackListUpdated", null, 4)
                val listener: IconPackListener = iconPackManager.listener
                // The listener is notified through DialogStyler.runOnMainThread only after entries
                // and loadedPacks are both rebuilt.
                DialogStyler.runOnMainThread(IconPackUpdate(listener))
            }

            setupFlingToDelete -> {
                val target = mTarget as ButtonDropTarget
                val dragObject = mData as DropTarget.DragObject
                ButtonDropTarget.onDropComplete(target, dragObject)
            }

            CALLBACK_INVALIDATION -> {
                InvariantDeviceProfile.onConfigChanged(mTarget as InvariantDeviceProfile, mData as Context)
            }

            UPDATE_WALLPAPER_OFFSET -> {
                val launcher = mTarget as Launcher
                Launcher.updateFolder(mData as FolderInfo, launcher)
            }

            CALLBACK_CONFIGURE_RECOMMENDED_MODEL -> {
                val alphabeticalAppsList = mTarget as AlphabeticalAppsList<*>
                val apps = mData as List<*>
                AlphabeticalAppsList.updateApps(alphabeticalAppsList, apps)
            }

            CALLBACK_CREDENTIAL_CHANGE -> {
                val client = mTarget as FirestoreClient
                val user = mData as User2
                // checkState runs before any sync engine state is read, so an unset engine is
                // reported before any change is made.
                CloseableUtils.checkState(
                    client.syncEngine != null,
                    "SyncEngine not yet initialized"
                )
                DebugLog.debug(
                    "FirestoreClient",
                    "Credential changed. Current user: %s",
                    user.uid
                )
                val syncEngineState = client.syncEngine
                // != uses equals, so an equal User2 skips the whole reset block, while currentUser
                // is replaced either way.
                val userChanged = syncEngineState.currentUser != user
                syncEngineState.currentUser = user
                if (userChanged) {
                    // Every pending write callback is failed with the CANCELLED code, and the map
                    // is then cleared so none stays registered after the switch.
                    for (mutationBatchListener in syncEngineState.pendingCallbacks
                        .entries) {
                        for (batch in mutationBatchListener.value) {
                            batch.fail(
                                com.google.firebase.firestore.b_2(
                                    com.google.firebase.firestore.b_2.a_2.CANCELLED
                                )
                            )
                        }
                    }
                    syncEngineState.pendingCallbacks.clear()
                    val executor = syncEngineState.executorHolder
                    // oldBatches is read before switchUser and newBatches after both transactions,
                    // so affected covers keys from both. Example: an old batch writing k1 and a
                    // new one writing k2 give affected = {k1, k2}, which is passed to
                    // documentsView.update.
                    val oldBatches = executor.mutationQueue.getAllBatches()
                    executor.switchUser(user)
                    // b_2 with code 13 calls indexManager.start() on this executor, inside the
                    // Start IndexManager transaction that runs before the mutation queue
                    // transaction.
                    val startIndexManager = b_2(executor, 13)
                    val encoder = executor.encoder
                    encoder.runTransaction("Start IndexManager", startIndexManager)
                    encoder.runTransaction("Start MutationQueue", androidx.activity.g(executor, 15))
                    val newBatches = executor.mutationQueue.getAllBatches()
                    var affected: DocumentKeySet = DocumentKeyIndex.EMPTY
                    listOf(oldBatches, newBatches).forEach { inputList ->
                        inputList.forEach { batch ->
                            batch.mutations
                                .forEach { affected = affected.insert(it.key) }
                        }
                    }
                    executor.documentsView.update(affected)
                    syncEngineState.refresh()
                }
                // This check runs whether or not the user changed, and streams restart only when
                // remoteStore.enabled is true.
                val remoteStore: RemoteStore = syncEngineState.remoteStore
                if (remoteStore.enabled) {
                    DebugLog.debug("RemoteStore", "Restarting streams for new credential.")
                    remoteStore.restartStreams()
                }
            }

            CALLBACK_ONCE_REGISTER_TABLE_INVALIDATION_AUTO -> {
                val items = mData as List<*>
                val iterator = items.iterator()
                // A non-empty list always fails with a NullPointerException.
                if (iterator.hasNext()) {
                    iterator.next()
                    throw NullPointerException()
                }
            }

            RUN -> {
                run {
                    val hasDismiss = mTarget as TimestampedTask
                    val runHasClose = mData as Runnable
                    // Epoch milliseconds are stored before the runnable starts, so lastRunTime
                    // marks the start and is already set if the runnable throws.
                    hasDismiss.lastRunTime = Date().time
                    runHasClose.run()
                }
            }

            RUN_TASK -> {
                val task = mTarget as BackgroundTasks.TaskInfo
                // TaskInfo is treated as a TaskPair whose first holds the handler and whose second
                // holds the parameters, while mData supplies the BackgroundTasks instance.
                val taskHandler = (task as TaskPair).first as TaskHandler
                val params = task.second as BackgroundTasks.TaskParams
                TaskHandler.handle(taskHandler, params, mData as BackgroundTasks)
            }

            else -> {
                // Reached by code 10 and by any value without a constant, and the script is
                // evaluated with no result callback.
                val jsBridge = mTarget as JsBridge
                val script = mData as String
                jsBridge.evaluateJavascript(script, null)
            }
        }
    }

    /**
     * Codes run from 0 to 12 with no constant for 10.
     */
    companion object {
        private const val UPDATE_WALLPAPER_OFFSET = 6
        private const val CALLBACK_INVALIDATION = 5
        private const val CALLBACK_CREDENTIAL_CHANGE = 8
        private const val CALLBACK_ONCE_REGISTER_TABLE_INVALIDATION_AUTO = 9
        private const val RUN = 11
        private const val RUN_TASK = 12
        private const val CALLBACK_REGISTER_TABLE_INVALIDATION_AUTO = 0
        private const val SET_RESULT = 1
        private const val CALLBACK_COMPLETED = 2
        private const val ICONPACK_UPDATE = 3
        private const val setupFlingToDelete = 4
        private const val CALLBACK_CONFIGURE_RECOMMENDED_MODEL = 7
    }
}
