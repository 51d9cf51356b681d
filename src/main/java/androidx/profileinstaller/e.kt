/*
 * Runs one small task, chosen by the integer a_5, against the object b given at construction, so
 * one Runnable class can serve as many different callbacks. Each branch of run casts b to the type
 * it needs and calls into it, so a_5 and the runtime type of b must agree, or the cast throws.
 * Both fields are fixed at construction, so every call to run repeats the same task.
 */
package androidx.profileinstaller

import android.content.Context
import android.view.View
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import androidx.window.area.WindowAreaControllerImpl
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.events.DatabaseHolder
import app.gesture3.GestureState
import ch.android.launcher.preferences.SelectableAppsAdapter
import ch.android.launcher.smartspace.PersonalityProvider
import com.android.launcher3.DropTargetBar
import com.android.launcher3.anim.AlphaUpdateListener
import com.android.launcher3.appprediction.PredictionRowView
import com.android.launcher3.uioverrides.touchcontrollers.NavBarToHomeTouchController
import com.android.quickstep.TouchInteractionService
import com.google.android.apps.nexuslauncher.CustomBottomSheet
import focus.FocusRunnable
import ui.PersonalityTarget
import java.util.HashSet
import java.util.concurrent.Semaphore

/**
 * Runs one of several tasks on the single object passed to the constructor.
 *
 * @param b the object the task works on
 * @param a_5 selects the task to run
 */
class e(
    @JvmField val b: Any,
    @JvmField val a_5: Int
) : Runnable {

    override fun run() {
        // Negative values and values above 16 fall to the final branch, which creates the
        // data_migrations table.
        when (a_5) {

            0 -> ProfileInstallerInitializer.b(b as Context)

            1 -> QueryInterceptorDatabase.E(b as QueryInterceptorDatabase)

            2 -> QueryInterceptorStatement.a(b as QueryInterceptorStatement)

            3 -> WindowAreaControllerImpl.RearDisplaySessionConsumer.b(
                b as WindowAreaControllerImpl.RearDisplaySessionConsumer
            )

            4 -> DelayMetCommandHandler.a(b as DelayMetCommandHandler)

            5 -> ConstraintTrackingWorker.b(b as ConstraintTrackingWorker)

            6 -> {
                // b must be a function with no arguments, and it is invoked once on each run.
                val callback = b as () -> Unit
                callback.invoke()
            }

            // Releases one permit, so a thread waiting to acquire this Semaphore can continue.
            7 -> (b as Semaphore).release()

            8 -> {
                b as SelectableAppsAdapter
                // Keep only the selections that still belong to a listed package
                val selected = b.selectedPrefs
                // The copy is taken before clear, because clearing selected would otherwise empty
                // the set it is checked against. Example: selected {a, b, x} with packages a and c
                // leaves selected as {a}, and onSave receives 1.
                val currently = HashSet(selected)
                selected.clear()
                val allPackages = b.allPackages

                for (packageLabelItem in allPackages)
                {
                    if (currently.contains(packageLabelItem.packageName))
                    {
                        selected.add(packageLabelItem.packageName)
                    }
                }
                // The flag is set and the adapter refreshed even when nothing was dropped.
                b.selectedPrefsChanged = true
                b.notifyDataSetChanged()

                // With no listener, the trimmed selection is still kept, but no size is reported.
                if (b.updateListener != null)
                {
                    b.updateListener!!.onSave(selected.size)
                }
            }

            9 -> PersonalityProvider.updateOverlays(b as PersonalityTarget)

            10 -> AlphaUpdateListener.updateVisibility(b as DropTargetBar)

            11 -> PredictionRowView.bindPredictions(b as PredictionRowView)

            12 -> NavBarToHomeTouchController.waitForResume(b as NavBarToHomeTouchController)

            13 -> (b as TouchInteractionService).preloadOverview()

            14 -> (b as GestureState).controller.cleanupScreenshot()

            15 -> CustomBottomSheet.handleDismiss(b as CustomBottomSheet)

            16 -> (b as View).also {
                // Focus is requested now and again by FocusRunnable, which is posted so it runs
                // after work already queued for the view.
                it.requestFocus()
                it.post(FocusRunnable(it))
            }

            else -> (b as DatabaseHolder).db.execSQL(
                "CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))"
            )
        }
    }
}
