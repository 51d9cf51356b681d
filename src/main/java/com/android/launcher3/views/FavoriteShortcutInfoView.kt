/*
 * Shows a one-time full-screen hint overlay on the launcher's drag layer, with a message and a
 * Lottie view placed just above an anchor view. The companion's showAnimation builds the view, and
 * the constructor inflates the layout. show() then attaches the view, positions both children from
 * the anchor's screen rectangle and records in the shared-preferences store that the hint was
 * shown. Any tap on the root, or any touch the controller sees, calls handleClose, which detaches
 * the view only while mIsOpen is set.
 */
package com.android.launcher3.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.android.launcher3.Utilities as DimensionUtils
import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.Launcher
import com.android.launcher3.databinding.ViewFavouriteShortcutInfoBinding
import com.android.launcher3.userevent.nano.LauncherLogProto
import launcher.LauncherHelper

class FavoriteShortcutInfoView(context: Context, attrs: AttributeSet?) :
    AbstractFloatingView(context, attrs) {
    /**
     * The launcher is nullable, so it and its drag layer are checked before every add and remove.
     */
    private val launcher: Launcher?
    private var binding: ViewFavouriteShortcutInfoBinding? = null

    init {
        launcher = Launcher.getLauncher(context)
        initView(context)
    }

    private fun initView(context: Context) {
        binding = ViewFavouriteShortcutInfoBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Tapping anywhere on the full-screen root dismisses the overlay without animation.
        binding?.root?.setOnClickListener { handleClose(false) }
    }

    private fun show(view: View) {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The open flag is set before attaching, and handleClose removes the view only while it is
        // true.
        mIsOpen = true
        if (launcher != null && launcher.dragLayer != null) {
            launcher.dragLayer.addView(this)
        }

        binding?.apply {
            val msgTv = this.msgTv
            val lottie = this.favIconLottie
            if (msgTv != null && lottie != null) {
                // Measuring with UNSPECIFIED gives the text's natural size, which the margins
                // below need before any layout pass has run.
                msgTv.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED,
                )
                // Sixty goes through dpToPx, and this pixel height spaces both children above the
                // anchor.
                val height: Int = DimensionUtils.dpToPx(LOTTIE_HEIGHT_IN_PIXELS)

                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val position = Rect(
                    location[0], location[1],
                    location[0] + view.width,
                    location[1] + view.height
                )

                // Place the message above the anchor, keeping it inside the screen width
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                var params = msgTv.layoutParams as FrameLayout.LayoutParams
                // The message is right-aligned to the anchor when it would overflow the screen:
                // anchor 900..1000, text 300 wide, screen 1080 gives 900+300 >= 1080, so left is
                // 1000-300 = 700.
                params.leftMargin = if (position.left + msgTv.measuredWidth >= screenWidth) {
                    position.right - msgTv.measuredWidth
                } else {
                    position.left
                }
                // If height is 180 px, the text is 50 px tall and the anchor top is 1000, the top
                // margin is 1000-(50+198) = 752.
                params.topMargin =
                    position.top - (msgTv.measuredHeight + (height * 1.1).toInt())

                msgTv.layoutParams = params

                params =
                    lottie.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = position.left + DimensionUtils.dpToPx(8)
                // With the same numbers the Lottie top is 1000-243 = 757, so it overlaps the
                // message's lower part, and it sits 8 dp right of the anchor's left edge.
                params.topMargin = position.top - (height * 1.35).toInt()

                lottie.layoutParams = params
            }
        }

        // The flag is written only if the helper's delegate is a SharedPreferencesDataStore;
        // otherwise the cast yields null and nothing is stored.
        val dataStore = LauncherHelper.getInstance(context)?.delegate as SharedPreferencesDataStore?
        dataStore?.putBoolean("animation_favourite_shortcut_shown", true)
    }

    override fun handleClose(animate: Boolean) {
        // The guard makes repeated closes from taps and touch interception harmless.
        if (mIsOpen) {
            mIsOpen = false
            if (launcher != null && launcher.dragLayer != null) {
                launcher.dragLayer.removeView(this)
            }
        }
    }

    override fun isOfType(type: Int): Boolean {
        // This matches any type mask that has bit 0x8000 set.
        return (type and 0x8000) != 0
    }

    override fun logActionCommand(command: LauncherLogProto.Action.Command) {}

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        // Returning false reports the back press as not consumed.
        return false
    }

    override fun onControllerInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleClose(false)
        // The overlay closes on the first intercepted touch but does not consume it, so the touch
        // still reaches the views below.
        return false
    }

    companion object {
        private const val LOTTIE_HEIGHT_IN_PIXELS = 60

        @JvmStatic
        fun showAnimation(launcher: Launcher, anchor: View) {
            FavoriteShortcutInfoView(launcher, null).show(anchor)
        }
    }
}
