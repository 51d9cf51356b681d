/*
 * Bridges many callback interfaces onto one wrapped object. Each override casts target to the type
 * that callback serves and forwards the call to it, so an instance only works through the
 * interface matching its target, and any other call throws ClassCastException. The callbacks cover
 * the arrival of an auth provider, a permission-gated switch, drag preview drawing, speech
 * results, consent errors, page snapping, a preference click and view filtering.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import app.launcher.ui.CustomTabsLauncher
import ch.android.launcher.preferences.SmartspaceHideClockPreference
import ch.android.launcher.search.variant.SearchVariantActivity
import ch.android.launcher.settings.ui.controllers.NotchSettingController
import com.android.launcher3.PagedView
import com.android.launcher3.R
import com.android.launcher3.Utilities
import com.android.launcher3.Workspace
import com.android.launcher3.graphics.DragPreviewProvider
import com.android.launcher3.icons.BitmapRenderer
import com.android.launcher3.pageindicators.WorkspaceDotIndicator
import com.android.quickstep.views.TaskView
import consent.ConsentManager
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.common.callbacks.OnErrorCallback
import remoteconfig.RemoteConfigStore

class CallbackAdapter(
    private val target: Any
) : ph.b_2.e, ActivityResultCallback<ActivityResult>, Preference.OnPreferenceClickListener,
    WorkspaceDotIndicator.OnPageChangeListener, BitmapRenderer, PagedView.ComputePageScrollsLogic, d6.b_2.a_2,
    ib.a_2.a_3, OnErrorCallback {

    // Stores the provided auth provider and notifies the listener of the current user
    override fun a(provider: ib.b_2) {
        val m: xa.c_2 = target as xa.c_2
        // All three synchronized blocks lock the same object m. JVM monitors are reentrant, so the
        // nested blocks never block, and the writes and the read of m.b all happen under one lock.
        synchronized(m) {
            m.b = provider.get() as z9.a_2
            synchronized(m) {
                // The counter is bumped before the listener is notified, whether or not a listener
                // is set.
                m.d++
                val listener: fb.j_2<xa.d_2>? = m.c
                if (listener != null) {
                    val user: xa.d_2
                    synchronized(m) {
                        val auth: z9.a_2? = m.b
                        val uid: String? = if (auth == null) null else auth.uid
                        // When no auth value is stored, or it has no uid, the static xa.d_2.b
                        // value is passed instead of a uid-based one.
                        user = if (uid != null) xa.d_2(uid) else xa.d_2.b
                    }
                    // The listener runs while m's lock is still held, so it must not wait on
                    // another thread that needs m.
                    listener.a(user)
                }
            }
            // Runs only after the listener has been notified, and still inside the outer lock.
            m.b.b()
        }
    }

    override fun b(result: ph.b_2.d_2) {
        val preference: SmartspaceHideClockPreference = target as SmartspaceHideClockPreference
        // Without the secure-settings write permission the switch keeps its state and a short
        // toast is shown instead.
        if (Utilities.hasWriteSecureSettingsPermission(preference.context)) {
            preference.isChecked = true
        } else {
            Toast.makeText(
                preference.context,
                R.string.root_access_required,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun draw(canvas: Canvas) {
        DragPreviewProvider.drawPreview(target as DragPreviewProvider, canvas)
    }

    override fun execute(): Any? {
        (target as b6.l_2).i.f()
        return null
    }

    override fun onActivityResult(result: ActivityResult) {
        SearchVariantActivity.onSpeechResult(target as SearchVariantActivity, result)
    }

    override fun onErrorOccurred(error: CmpError, message: String) {
        val activity: Activity = target as Activity
        // The consent dialog is closed first. The form URL from remote config opens only when a
        // dialog helper exists; otherwise nothing more happens.
        ConsentManager.dismissDialog()
        val dialogHelper: CustomTabsLauncher? = ConsentManager.dialogHelper
        if (dialogHelper != null) {
            dialogHelper.launch(
                RemoteConfigStore.getString("ccpa_form_url"),
                R.color.chrome_tab_color
            )
        }
    }

    override fun onPageChange(i: Int) {
        (target as Workspace).snapToPage(i)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return NotchSettingController.handlePreferenceClick(target as Context, preference)
    }

    override fun shouldIncludeView(view: View?): Boolean {
        val taskView: TaskView = target as TaskView
        // The !! throws on a null view. Otherwise a view is included unless its visibility equals
        // 8 or it is the task view itself.
        return view!!.visibility != 8 && view !== taskView
    }

}
