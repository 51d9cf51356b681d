/*
 * Runs when the wallpaper shortcut is tapped and swaps in the next daily wallpaper. It shows a
 * square animating view over the shortcut's source bounds and ignores taps closer than 1.5 s
 * apart. It applies the image as the launcher's background at once and as the system wallpaper on
 * a shared single-thread executor. It closes itself after one second.
 */
package com.android.launcher3.wallpaper

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.analytics.SearchFacade
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.Utilities
import com.android.launcher3.databinding.ActivityWallpaperBinding
import com.android.launcher3.util.DailyWallpaperUtils
import com.welrovan.android.model.CustomAnalyticsEvent
import strings.StringUtils
import java.io.FileInputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WallpaperActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWallpaperBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@WallpaperActivity, R.layout.activity_wallpaper)

        // All work happens only on first creation, so a recreated activity shows nothing and
        // changes nothing.
        if (savedInstanceState == null) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            binding.animatingView.visibility = View.VISIBLE

            // Without the launch bounds there is nowhere to draw the animation, so the activity
            // finishes at once.
            val b =
                intent.sourceBounds
                    ?: return run { finish() }

            if (Launcher.getLauncher(this) == null) {
                finish()
                return
            }
            val params =
                binding.animatingView.layoutParams as FrameLayout.LayoutParams
            // The view is shifted up by 3 dp and made square using the bounds' width; its minimum
            // width is set to the bounds' height.
            val excess = Utilities.dpToPx(3)
            params.topMargin = b.top - excess
            params.leftMargin = b.left
            params.width = b.right - b.left
            params.height = params.width
            binding.animatingView.layoutParams = params
            binding.animatingView.minimumWidth = b.bottom - b.top

            // Ignore repeated clicks within 1.5 seconds
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1500) {
                finish()
                return
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            val dailyBitmap = DailyWallpaperUtils.getNextWallpaperBitmap(this@WallpaperActivity)
            // getNextWallpaperBitmap returns a file path, and the wallpaper changes only when that
            // path is non-empty.
            if (!StringUtils.isNullOrEmpty(dailyBitmap) && dailyBitmap.isNotEmpty()) {
                // The single-thread executor runs wallpaper writes one at a time, off the main
                // thread.
                executor.submit {
                    DailyWallpaperUtils.setWallpaperBitmap(
                        this@WallpaperActivity,
                        FileInputStream(dailyBitmap)
                    )
                }
                // The launcher root shows the new image immediately, without waiting for the
                // system wallpaper call to finish.
                Launcher.getLauncher(this).findViewById<View>(R.id.launcher)?.background =
                    Drawable.createFromPath(dailyBitmap)
                Launcher.getLauncher(this).shouldResetBackground = true
            }

            // The one-second delay leaves the animating view visible before it is hidden and the
            // activity closes.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.animatingView.visibility = View.GONE
                finish()
            }, 1000L)

            val event =
                CustomAnalyticsEvent.Event.newEvent("wallpaper_icon_click")
            SearchFacade.logCustomEvent(event)
        }
    }

    override fun onStart() {
        // Passing zero resources turns off the activity's enter and exit transition animations.
        overridePendingTransition(0, 0)
        super.onStart()
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()

        private var mLastClickTime: Long = 0
    }
}
