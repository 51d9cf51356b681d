/*
 * Sorts the result of a multiple-permission request into full grant, rationale or permanent denial
 * and invokes the matching callback.
 */
package app.launcher.ui

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.android.launcher3.R

class PermissionResultCallback(
    private val activity: AppCompatActivity,
    private val onSuccess: () -> Unit,
    private val onRationale: (List<String>) -> Unit,
    private val onDeniedPermanently: (List<String>) -> Unit
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // all() is true on an empty map, so the emptiness check keeps an empty result from
        // counting as success.
        val performAction = result.isNotEmpty() && result.all { it.value }
        if (performAction) {
            onSuccess.invoke()
        } else {
            // Any key still allowing a rationale picks this branch, even granted ones; both
            // failure callbacks receive every requested key, not only denied ones.
            if (result.keys.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                Toast.makeText(activity, activity.getString(R.string.str_permission_denied), Toast.LENGTH_SHORT).show()
                onRationale.invoke(result.keys.toList())
            } else {
                onDeniedPermanently.invoke(result.keys.toList())
            }
        }
    }
}
