/*
 * Runs one of two unrelated actions, picked by kind, with its four untyped fields cast to the
 * types that branch expects. Kind 0 stores a thumbnail under its task key, passes it to the
 * consumer and then calls onEnd. Any other kind sets up the shared JsBridge for the consent layer.
 * A cast fails with ClassCastException if the fields don't match the kind.
 */
package app.integration

import android.content.Context
import bridge.JsBridge
import bridge.JsBridgeHolder
import com.android.quickstep.v_2
import com.android.systemui.shared.recents.model.Task.TaskKey
import com.android.systemui.shared.recents.model.ThumbnailData
import consent.ConsentMode
import java.util.function.Consumer
import net.consentmanager.sdk.common.callbacks.CmpLayerAppEventListenerInterface

// Runs one of several deferred actions, chosen by kind
class DeferredAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 ->
                (first as v_2).apply {
                    val taskKey = second as TaskKey
                    val thumbnailData = third as ThumbnailData
                    val consumer = fourth as Consumer<in ThumbnailData?>

                    // The thumbnail is stored before the consumer is called, so the consumer can
                    // already find it under taskKey.
                    d.d.put(taskKey, thumbnailData)
                    consumer.accept(thumbnailData)

                    // onEnd runs only after the consumer has returned.
                    onEnd()
                }
            else -> {
                val context = first as Context
                val consentMode = second as ConsentMode
                val appEventListener = third as CmpLayerAppEventListenerInterface
                val externalUrl = fourth as String

                // The bridge is created lazily, once per holder, and reused on later runs.
                if (JsBridgeHolder.instance == null) {
                    JsBridgeHolder.instance = JsBridge(context)
                }
                val jsBridge = JsBridgeHolder.instance

                if (jsBridge != null) {
                    // Set the service to be enabled if the selected consent is not in DRY mode
                    jsBridge.setServiceEnabled(consentMode != ConsentMode.DRY)
                    jsBridge.initialize(appEventListener, externalUrl, consentMode)
                }
            }
        }
    }
}
