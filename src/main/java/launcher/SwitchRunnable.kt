/*
 * Another type-coded Runnable that holds two untyped arguments and casts them in run for one of
 * several deferred UI and background actions. These are: closing an overlay, refreshing an item
 * view, processing a package, applying notification infos to a popup, posting a consumer to a
 * handler, refreshing the search widget, forwarding a stream message, and rebuilding an RPC
 * channel. Every other code runs a Callable and completes a TaskCompletionSource with its outcome.
 */
package launcher

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.widget.ImageView

import ch.android.launcher.LauncherChooser as OverlayManager

import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.Utilities
import com.android.launcher3.database.LocalAppsRepository
import com.android.launcher3.notification.NotificationInfo
import com.android.launcher3.popup.PopupContainerWithArrow
import com.google.android.apps.nexuslauncher.qsb.QsbWidget
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import config.FeatureConfig

import java.util.concurrent.Callable
import java.util.function.Consumer

import rpc.ManagedRpcChannel

import ch.android.launcher.globalsearch.SearchProviderManager as SearchProviderController

import stream.ChannelInitTask
import stream.ChannelProvider
import stream.GrpcStream

import util.BackgroundExecutors
import util.StreamLogger

class SwitchRunnable(type : Int, arg1: Any?, arg2: Any?): Runnable  {
    @JvmField
    val type: Int
    @JvmField
    val arg1: Any?
    @JvmField
    val arg2: Any?

    init {
        this.type = type
        this.arg1 = arg1
        this.arg2 = arg2
    }

    override fun run() {
        when (type) {
            1 -> {
                val that = arg1 as OverlayManager
                val view = arg2 as View
                // After the view is removed, the pending dismiss task is dropped and
                // overlayShowing is reset, so the overlay counts as hidden.
                that.removeViewSafely(view)
                that.dismissTask = null
                that.overlayShowing.set(false)
            }
            2 -> {
                Launcher.updateItemView(arg1 as View,  arg2 as ItemInfo)
            }
            3 -> LocalAppsRepository.processPackage(arg1 as String, arg2 as LocalAppsRepository)
            4 -> (arg1 as PopupContainerWithArrow<*>).applyNotificationInfos(arg2 as MutableList<NotificationInfo>?)
            5 -> {
                val _consumer: Consumer<Set<String>>? = arg1 as Consumer<Set<String>>?
                val handler = arg2 as Handler
                // A null consumer means nothing is posted.
                if (_consumer != null) {
                    handler.post(androidx.constraintlayout.helper.widget.a_2(_consumer, 11))
                }
            }
            6 -> {
                val widget = arg1 as QsbWidget
                val preferences = arg2 as SharedPreferences
                val provider = SearchProviderController.getInstance(widget.context).provider
                val providerSupported = provider.supportsAssistant || provider.supportsVoiceSearch
                // The mic shows only if all three hold: opa_enabled (default true), a provider
                // that supports assistant or voice search, and the enable_voice_search feature
                // flag.
                val showMic = preferences.getBoolean("opa_enabled", true) && providerSupported &&
                        FeatureConfig.isEnabled("enable_voice_search")
                widget.showAssistant = preferences.getBoolean("opa_assistant", true)
                widget.logoIconView.setImageDrawable(widget.getIcon())
                val colorMode = widget.colorMode
                val view: ImageView
                val darkHotseatIcon: Drawable
                // A colorMode of 0 or 1 uses the regular hotseat icon; any other value uses the
                // dark one. Both go to the same view.
                if (colorMode != 0 && colorMode != 1) {
                    view = widget.hotseatIconView
                    darkHotseatIcon = widget.getDarkHotseatIcon()
                } else {
                    view = widget.hotseatIconView
                    darkHotseatIcon = widget.getHotseatIcon()
                }
                view.setImageDrawable(darkHotseatIcon)
                widget.micContainer.visibility = if (showMic) View.VISIBLE else View.GONE
                // The mic icon itself is always made visible; showMic controls the whole container
                // instead.
                widget.micIconView.visibility = View.VISIBLE
                val micIconView = widget.micIconView
                if (micIconView != null) {
                    micIconView.setImageDrawable(
                        if (widget.micProgress == 1.0) widget.getMicIcon() else widget.getTintedMicIcon()
                    )
                }
                widget.compactMode = widget.computeCompactMode()
                val lawnchairPrefs = Utilities.getLawnchairPrefs(widget.context)
                widget.cornerRadius = lawnchairPrefs.qsbRadius.toFloat()
                // The cached bitmaps are cleared after the corner radius and compact mode are
                // updated and before loadBitmaps runs; invalidate then requests a redraw.
                widget.shadowBitmap = null
                widget.clearBitmap = null
                widget.bubbleBitmap = null
                widget.loadBitmaps()
                widget.invalidate()
            }
            7 -> {
                val observer = arg1 as GrpcStream.ResponseObserver
                val stream = observer.connection
                if (StreamLogger.isDebugEnabled()) {
                    // Logs the stream class name, its identity hash in hex and the received value
                    // only when debug logging is on; the value goes to onNext either way.
                    StreamLogger.debug(
                        stream.javaClass.simpleName,
                        "(%x) Stream received: %s",
                        System.identityHashCode(stream),
                        arg2
                    )
                }
                stream.onNext(arg2)
            }
            8 -> {
                val networkCallTask = arg1 as ChannelProvider
                val finalcallback = arg2 as ManagedRpcChannel
                // The old channel is shut down immediately, before a new ChannelInitTask is
                // scheduled on the background executor; the returned Task replaces channelTask.
                finalcallback.shutdownNow()
                networkCallTask.channelTask = Tasks.call(BackgroundExecutors.BACKGROUND, ChannelInitTask(networkCallTask))
            }
            else -> {
                val taskCompletionSource = arg1 as TaskCompletionSource<Any?>
                val callable = arg2 as Callable<Any?>
                try {
                    taskCompletionSource.setResult(callable.call())
                }
                catch (e: Exception) {
                    // The source gets the exception first; it is then rethrown wrapped in a
                    // RuntimeException, so whatever runs this Runnable sees the failure too.
                    taskCompletionSource.setException(e)
                    throw RuntimeException(e)
                }
            }
        }
    }
}
