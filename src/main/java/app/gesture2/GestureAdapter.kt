/*
 * Lists the gesture actions a user can pick for one gesture slot, ticks the one whose class name
 * matches the stored choice, and reports a tap through the onSelect callback. The candidate list
 * is built once in init. A home handler may be put first, and a voice search handler is appended
 * when the remote flag is on. Every entry not usable for the given gesture type is then dropped.
 * Positions in that filtered list drive binding, item count and click lookup alike.
 */
package app.gesture2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.gestures.handlers.*
import com.android.launcher3.R
import app.listeners2.DialogStyler
import gesture.GestureHandler
import gesture.HomeGestureHandler
import remoteconfig.RemoteConfigStore

class GestureAdapter(
    private val context: Context,
    isSwipeUp: Boolean,
    private val currentClass: String,
    private val onSelect: (GestureHandler) -> Unit,
    addHomeHandler: Boolean = true
) : RecyclerView.Adapter<GestureAdapter.GestureViewHolder>() {
    /**
     * Filtered list backing every row; it is assigned only in init, so its order is the display
     * order and its size is the item count.
     */
    private val handlers: ArrayList<GestureHandler>
    override fun getItemCount(): Int {
        return handlers.size
    }

    override fun onBindViewHolder(holder: GestureViewHolder, position: Int) {
        val handler = handlers[position]
        holder.label.text = handler.displayName
        // The checkmark compares fully qualified class names, so a stored name matches only the
        // row of that exact handler class, and a name matching no handler leaves every row
        // unchecked.
        holder.label.isChecked = handler.javaClass.name == currentClass
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GestureViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.gesture_item, parent, false)
        return GestureViewHolder(view)
    }

    inner class GestureViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        /**
         * The gesture_item layout must provide a CheckedTextView with the platform text1 id;
         * otherwise the non-null assertion throws while the holder is created.
         */
        val label: CheckedTextView = v.findViewById<CheckedTextView>(android.R.id.text1)!!

        override fun onClick(v: View) {
            // Looks up the handler by the holder's current adapter position rather than by an
            // index captured at bind time.
            onSelect(handlers[bindingAdapterPosition])
        }

        init {
            label.setOnClickListener(this)
            DialogStyler.styleCheckedTextView(label)
        }
    }

    init {
        val allHandlers = arrayListOf<GestureHandler>(
            OpenCustomNotificationGestureHandler(context, null),
            PressBackGestureHandler(context, null),
            SleepGestureHandler(context, null),
            SleepGestureHandlerTimeout(context, null),
            OpenDrawerGestureHandler(context, null),
            OpenWidgetsGestureHandler(context, null),
            OpenSettingsGestureHandler(context, null),
            OpenOverviewGestureHandler(context, null),
            StartGlobalSearchGestureHandler(context, null),
            StartAppSearchGestureHandler(context, null),
            NotificationsOpenGestureHandler(context, null),
            OpenOverlayGestureHandler(context, null),
            StartAssistantGestureHandler(context, null),
            StartAppGestureHandler(context, null),
            OpenRecentsGestureHandler(context, null)
        ).apply {
            // Inserting at index 0 shifts the other handlers down, which puts home at the top of
            // the list.
            if (addHomeHandler) add(0, HomeGestureHandler(context))
            if (RemoteConfigStore.getBoolean("enable_voice_search"))
                add(StartVoiceSearchGestureHandler(context, null))
        }

        // Keep only handlers usable for this gesture type; the plain sleep handler is never offered
        val aospAvailable = ArrayList<GestureHandler>()
        for (gestureHandler in allHandlers) {
            if (gestureHandler.isAvailableForSwipeUp(isSwipeUp) && gestureHandler !is SleepGestureHandler) {
                aospAvailable.add(gestureHandler)
            }
        }
        handlers = aospAvailable
    }
}
