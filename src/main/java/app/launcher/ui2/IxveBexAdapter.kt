/*
 * Shows each entry of popularWords as one RecyclerView row. onCreateViewHolder picks the holder
 * type from useAppDrawerLayout, and onBindViewHolder fills whichever holder type it receives. At
 * bind time, each holder also gets its entry, adUnitId and searchSource, so that ViewClickListener
 * can report the click later. IxveBexViewHolder rows take fixed theme colors and a staggered
 * scale-up animation. IxveBexViewHolder2 rows take a user-resolved label color and a remotely
 * configured hint.
 */
package app.launcher.ui2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.SpringViewHolder
import ch.android.launcher.colors.ColorPickerData
import com.android.launcher3.R
import com.android.launcher3.databinding.CellAppDrawerSearchIxveBexBinding
import com.android.launcher3.databinding.CellPlainFntIxveBexBinding
import com.welrovan.android.model.IxveBex
import remoteconfig.RemoteConfigStore

/** Adapter that provides list of popular words */
class IxveBexAdapter(val clickListener: (IxveBex) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this only swaps the reference that getItemCount and onBindViewHolder read, so the
     * caller must notify the adapter for visible rows to change.
     */
    var popularWords: List<IxveBex> = emptyList()

    /**
     * This is copied into each holder when it is bound, so a click logs the value that was current
     * at bind time, not at click time.
     */
    var adUnitId: String? = null

    var searchSource: String? = null
    /**
     * Passed to each IxveBexViewHolder as its animate flag, which onBindViewHolder reads back.
     */
    val animateItems: Boolean = true

    /**
     * Because this is fixed at true, onCreateViewHolder builds only IxveBexViewHolder2 rows, and
     * the IxveBexViewHolder branch of onBindViewHolder is reached only with holders created
     * elsewhere.
     */
    val useAppDrawerLayout: Boolean = true

    /**
     * Fixed at false, so IxveBexViewHolder items get the dark text and icon colors.
     */
    val lightTheme = false

    override fun getItemCount() = popularWords.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not a SpringViewHolder throws ClassCastException here. A
        // SpringViewHolder of any other subtype matches neither branch and is left unbound.
        with(holder as SpringViewHolder) {
            if (this is IxveBexViewHolder) {
                val ixveBex = popularWords[position]
                val adUnitId = this@IxveBexAdapter.adUnitId
                val searchSource = this@IxveBexAdapter.searchSource
                this.ixveBex = ixveBex
                this.adUnitId = adUnitId
                this.searchSource = searchSource
                itemView.tag = ixveBex
                binding.tvIxveBex.text = ixveBex.keyword
                if (lightTheme) {
                    binding.tvIxveBex.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                    binding.icon.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.white_949698),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    binding.tvIxveBex.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_101010))
                    binding.icon.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.black),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
                // The start delay grows with the row's position: the row at position 3 starts 300
                // ms after the row at position 0, so rows appear one after another.
                if (animate) {
                    val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scale_up)
                    animation.startOffset = bindingAdapterPosition * 100L
                    itemView.startAnimation(animation)
                }
                // Hide the separator after the last item
                binding.separator.visibility =
                    if (position == popularWords.size - 1) View.INVISIBLE else View.VISIBLE
            } else if (this is IxveBexViewHolder2) {
                val ixveBex = popularWords[position]
                val adUnitId = this@IxveBexAdapter.adUnitId
                val searchSource = this@IxveBexAdapter.searchSource
                this.ixveBex = ixveBex
                this.adUnitId = adUnitId
                this.searchSource = searchSource
                // The color is resolved again on every bind, so a changed label color preference
                // shows up as rows are rebound.
                val resolveColor = ColorPickerData.getInstance(itemView.context)
                    .getResolver("pref_allAppsLabelColorResolver").resolveColor()
                binding.tvIxveBex.text = ixveBex.keyword
                binding.tvIxveBex.setTextColor(resolveColor)
                // The hint text comes from the "hotwords_title" remote config key, and is set on
                // every row rather than once.
                binding.tvHintBottom.text = RemoteConfigStore.getString("hotwords_title")
                binding.tvHintBottom.setTextColor(resolveColor)
                binding.icon.drawable.setTint(resolveColor)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (useAppDrawerLayout) {
            // attachToRoot is false because RecyclerView adds the row view to itself.
            val viewBinding = CellAppDrawerSearchIxveBexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            IxveBexViewHolder2(viewBinding, clickListener)
        } else {
            val viewBinding = CellPlainFntIxveBexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            IxveBexViewHolder(binding = viewBinding, clickListener = clickListener, animate = animateItems)
        }
    }
}
