/*
 * Dispatches a click by kind to one of four targets: it opens a license page in a custom tab,
 * closes a notification-permission dialog with an empty fragment result, skips the set-default
 * onboarding step, or applies a previewed wallpaper. Each branch casts target to its own type, so
 * a kind paired with the wrong target throws ClassCastException.
 */
package ui.events

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import ch.android.launcher.settings.ui.CustomLicensesActivity
import com.android.launcher3.Utilities
import permission.NotificationPermissionDialog
import app.onboarding.SetDefaultFragment
import setdefault.SetDefaultStep
import wallpaperbinding.WallpaperPreviewBinding
import wallpaperpreview.ApplyWallpaperDialog
import wallpaperpreview.WallpaperPreviewFragment

class LicenseClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val activity = target as CustomLicensesActivity
                Utilities.openURLinChromeCustomTab(activity, "https://www.apache.org/licenses/LICENSE-2.0")
            }
            1 -> {
                val fragment = target as NotificationPermissionDialog
                // The Bundle is empty, so anything listening on this key learns only that the
                // dialog was closed this way.
                fragment.setFragmentResult("NotificationPermissionResult", Bundle())
                fragment.dismiss()
            }
            2 -> {
                val fragment = target as SetDefaultFragment
                // Both callback calls use safe calls, so with no callback attached the click does
                // nothing.
                fragment.callback?.logEvent("Onboarding_SetDefaultScreen_Skip_clicked")
                fragment.callback?.onNextStep(SetDefaultStep.END)
            }
            else -> {
                val fragment = target as WallpaperPreviewFragment
                // Only apply while the loading view is not shown
                if ((fragment.requireBinding() as WallpaperPreviewBinding).loadingView.visibility != View.VISIBLE) {
                    ApplyWallpaperDialog(fragment.wallpaper).show(
                        fragment.childFragmentManager,
                        ApplyWallpaperDialog::class.java.simpleName
                    )
                    val viewModel = fragment.viewModel
                    // The analytics event is sent only when a category is selected, but the dialog
                    // is shown either way.
                    viewModel.selectedCategory?.let { category ->
                        viewModel.pushAnalyticsEvent("_image_apply_clicked", category.category, category.pictureName)
                    }
                }
            }
        }
    }
}
