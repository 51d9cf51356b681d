/*
 * Runs one of several actions on a single target chosen by an integer code, with no data argument.
 * run() casts mTarget to the type the matching branch expects and usually makes a single call on
 * it. Longer branches take a launcher screenshot and return it through a ResultReceiver, retarget
 * fling spring animations, finish a recents animation and hand a task to the main thread. a_2
 * builds this class with code 13 to start an index manager, and values outside 0 to 15 reach the
 * else branch.
 */
package androidx.room

import app.events.DatabaseHolder
import app.events.ExecutorHolder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver

import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler

import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.predictions.LawnchairAppPredictor

import com.android.launcher3.LauncherRootView
import com.android.launcher3.R
import com.android.launcher3.anim.FlingSpringAnim
import com.android.launcher3.dragndrop.BaseItemDragListener
import com.android.launcher3.views.FloatingIconView
import com.android.launcher3.widget.WidgetsFullSheet
import com.android.quickstep.TouchInteractionService
import com.android.quickstep.RecentsController

import java.io.File
import java.io.FileOutputStream

import callbacks.Callback
import actions.Action

import handlers.MainHandler

import app.gesture3.FlingTracker

import animation.AnimationState

import background.BackgroundTasks

import runnables.TaskRunnable

import net.oneplus.launcher.OnePlusLauncherTask

/**
 * mTarget is cast without checks in run(), so it must have the type that the branch for mType
 * expects.
 */
class b_2(
    @JvmField val mTarget: Any,
    @JvmField val mType: Int
) : Runnable {

    override fun run() {
        when (mType) {
            CLEAR_ALL_TABLES -> {
                val fullSheet = mTarget as QueryInterceptorDatabase
                QueryInterceptorDatabase.J(fullSheet)
            }

            BEGIN_RECEIVE -> {
                val queryInterceptorStatement = mTarget as QueryInterceptorStatement
                QueryInterceptorStatement.f(queryInterceptorStatement)
            }

            GET_PRESENTATION_SURFACE -> {
                val session = mTarget as WindowAreaPresentationSessionCallback
                WindowAreaControllerImpl.a(session)
            }

            runActions -> {
                val workManagerImpl = mTarget as DelayMetCommandHandler
                DelayMetCommandHandler.b(workManagerImpl)
            }

            // Draws the launcher root view at its current size into an ARGB_8888 bitmap and writes
            // it as PNG to tmp/screenshot.png under filesDir, replacing any earlier file; quality
            // 100 has no effect for lossless PNG.
            onScreenshot -> {
                val screenshot = mTarget as LawnchairLauncher.Screenshot
                val rootView = screenshot.findViewById<LauncherRootView>(R.id.launcher)
                val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
                rootView.draw(Canvas(bitmap))
                var file = File(screenshot.filesDir, "tmp")
                file.mkdirs()
                file = File(file, "screenshot.png")
                val s = FileOutputStream(file)
                // On success the file URI is sent under the key uri with RESULT_OK. An exception
                // from compress or send closes the stream and sends RESULT_CANCELED with no data,
                // and a missing callback extra sends nothing. Both paths reach finish().
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, s)
                    s.close()
                    val resultData = Bundle(1)
                    resultData.putString("uri", Uri.fromFile(file).toString())
                    val receiver = screenshot.intent.getParcelableExtra<ResultReceiver?>("callback")
                    receiver?.send(Activity.RESULT_OK, resultData)
                } catch (e: Exception) {
                    s.close()
                    val receiver = screenshot.intent.getParcelableExtra<ResultReceiver?>("callback")
                    receiver?.send(Activity.RESULT_CANCELED, null)
                    e.printStackTrace()
                }
                screenshot.finish()
            }

            CREATE_CACHE -> {
                LawnchairAppPredictor.createCache(mTarget as LawnchairAppPredictor)
            }

            // The constant named Runnable makes this the branch for code 6, and the target is used
            // as both Callback and Action.
            Runnable -> {
                val action = mTarget as Callback<*>
                (action as Action<*>).invoke()
            }

            setupFlingToDelete -> {
                val dragListener = mTarget as BaseItemDragListener
                dragListener.removeListener()
            }

            helperEndAnimation -> {
                (mTarget as FloatingIconView).fastFinish()
            }

            CALLBACK_CONFIGURE_RECOMMENDED_MODEL -> {
                WidgetsFullSheet.refreshContent(mTarget as WidgetsFullSheet)
            }

            // Each spring's end point is moved to the current target rectangle only when it
            // differs, starting from the tracker's current position.
            SETUP_SPRING -> {
                val listener: FlingTracker = mTarget as FlingTracker
                val horizontalAnim: FlingSpringAnim? = listener.horizontalAnim
                val targetRect = listener.targetRect
                if (horizontalAnim != null && horizontalAnim.targetPosition != targetRect.centerX()) {
                    listener.horizontalAnim.updatePosition(listener.currentX, targetRect.centerX())
                }
                val verticalAnim: FlingSpringAnim? = listener.verticalAnim
                // The vertical target is bottom when toBottom is true, else top. Example: top 100,
                // bottom 300, toBottom true and target 100 give updatePosition(currentY, 300),
                // after which return skips the top check.
                if (verticalAnim != null) {
                    val toBottom = listener.toBottom
                    if (toBottom) {
                        val targetPosition = verticalAnim.targetPosition
                        val bottom = targetRect.bottom
                        if (targetPosition != bottom) {
                            listener.verticalAnim.updatePosition(listener.currentY, bottom)
                            return
                        }
                    }
                    if (!toBottom) {
                        val targetPosition = listener.verticalAnim.targetPosition
                        val top = targetRect.top
                        if (targetPosition != top) {
                            listener.verticalAnim.updatePosition(listener.currentY, top)
                        }
                    }
                }
            }

            // The animation controller is finished and logged before the end target and state are
            // set.
            RECENTS_CONTROLLER_FINISH -> {
                val controller = mTarget as RecentsController
                controller.animationController.finish(null, false, false)
                TouchInteractionService.gestureLog.addLog("finishRecentsAnimation", false)
                controller.setEndTarget(RecentsController.Target.LAST_TASK)
                controller.setState(64)
            }

            CALLBACK_TRY_TIMEOUT -> {
                AnimationState.advance(mTarget as AnimationState<*>)
            }

            // Used by a_2's credential-change branch through b_2(executor, 13), inside the Start
            // IndexManager transaction.
            START -> {
                (mTarget as ExecutorHolder).indexManager.start()
            }

            // The statement has no IF NOT EXISTS, so it fails when collection_parents already
            // exists. The composite key allows one row per (collection_id, parent) pair.
            launch -> {
                (mTarget as DatabaseHolder).db
                    .execSQL("CREATE TABLE collection_parents (collection_id TEXT, parent TEXT, PRIMARY KEY(collection_id, parent))")
            }

            // Each run creates a fresh BackgroundTasks and passes it with the task info to
            // TaskRunnable.
            CALLBACK_SET_TASKINFO -> {
                val taskInfo = mTarget as BackgroundTasks.TaskInfo
                val tasks = BackgroundTasks.newInstance()
                val runnable = TaskRunnable(8, taskInfo, tasks)
                // Run directly when already on the main thread, otherwise post to it.
                if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                    runnable.run()
                } else {
                    MainHandler.handler.post(runnable)
                }
            }

            else -> {
                (mTarget as OnePlusLauncherTask).execute()
            }
        }
    }

    /**
     * Codes 0 to 15 are each used once, so the else branch gets only values outside that range.
     * The constant named Runnable hides the interface name inside this class.
     */
    companion object {
        private const val CLEAR_ALL_TABLES = 0
        private const val Runnable = 6
        private const val runActions = 3
        private const val BEGIN_RECEIVE = 1
        private const val GET_PRESENTATION_SURFACE = 2
        private const val onScreenshot = 4
        private const val CREATE_CACHE = 5
        private const val setupFlingToDelete = 7
        private const val helperEndAnimation = 8
        private const val SETUP_SPRING = 10
        private const val CALLBACK_CONFIGURE_RECOMMENDED_MODEL = 9
        private const val launch = 14
        private const val RECENTS_CONTROLLER_FINISH = 11
        private const val CALLBACK_TRY_TIMEOUT = 12
        private const val START = 13
        private const val CALLBACK_SET_TASKINFO = 15
    }
}
