/*
 * Routes a click by kind. Kind 0 treats target as a CustomAboutActivity and opens the uninstall
 * help page. Any other kind passes extra, as a CategoryGroup, to an AdCategoryAdapter. target and
 * extra must have the types their kind expects, or the casts throw ClassCastException.
 */
package ui.events

import android.view.View
import app.wallpaper.ui.AdCategoryAdapter
import ch.android.launcher.settings.ui.CustomAboutActivity
import com.android.launcher3.R
import com.android.launcher3.help.page.HelpDetailActivity
import app.wallpapers.model.CategoryGroup

class ActionClickListener(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val activity = target as CustomAboutActivity
                @Suppress("UNCHECKED_CAST")
                val list = extra as List<Nothing>
                val string = activity.getString(R.string.uninstall_instruction)
                // The tracked label is the localized instruction string, so the logged value
                // depends on the device language.
                CustomAboutActivity.trackClick(string, "uninstall_instructions_click")
                activity.startActivityForResult(
                    HelpDetailActivity.getIntent(activity, "Q5", list, "About Us"), 765
                )
            }
            else -> {
                val adapter = target as AdCategoryAdapter
                val group = extra as CategoryGroup
                adapter.onCategoryClick(group)
            }
        }
    }
}
