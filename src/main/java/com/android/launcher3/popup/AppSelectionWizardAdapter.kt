/*
 * Shows a list of AppWizardItem rows, each with an icon, a name and a check mark, and lets the
 * user toggle rows. The owner passes the items in and calls updateData to replace them. Each bind
 * sets the check mark from the item's selected value, passes that same value to the layout binding
 * as isAppSelected, and picks the icon source from the item's ItemInfo subtype. A tap on a card
 * flips the item's own selected value and hands the item to callback, so selection state lives in
 * the items rather than in the adapter.
 */
package com.android.launcher3.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import com.android.launcher3.AppInfo
import com.android.launcher3.FolderInfo
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.WorkspaceItemInfo
import com.android.launcher3.databinding.AdapterAppWizardItemBinding
import com.android.launcher3.model.AppWizardItem

class AppSelectionWizardAdapter(
    private var appList: List<AppWizardItem>,
    val callback: (AppWizardItem) -> Unit,
) :
    RecyclerView.Adapter<AppSelectionWizardAdapter.ViewHolder>() {

    override fun getItemCount(): Int = appList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(appList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterAppWizardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    fun updateData(appList: List<AppWizardItem>) {
        // toList makes a new list, so later changes to the caller's list are not seen here until
        // the next updateData call.
        this.appList = appList.toList()
        // There is no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: AdapterAppWizardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(appWizardItem: AppWizardItem) {
            // Holders are reused, so visibility is set on every bind; a recycled row would
            // otherwise keep the previous item's check mark.
            when (appWizardItem.selected.get()) {
                true -> binding.selectAppCheck.setVisible()
                else -> binding.selectAppCheck.setGone()
            }
            binding.isAppSelected = appWizardItem.selected
            val info = appWizardItem.itemInfo
            loadAppIcon(info)
            binding.appName.text = info.title
            // Toggles the selection and reports the item back to the owner
            binding.appCard.setOnClickListener {
                // The callback gets the same item instance, already carrying the flipped value.
                appWizardItem.selected.set(!appWizardItem.selected.get())
                callback(appWizardItem)
            }
        }

        private fun loadAppIcon(info: ItemInfo) {
            // An ItemInfo that is none of these three types matches no branch, and the image view
            // keeps whatever it showed before.
            when (info) {
                is WorkspaceItemInfo -> {
                    binding.appIcon.setImageBitmap(info.iconBitmap)
                }

                is FolderInfo -> {
                    // The folder icon needs a Launcher taken from the row's context, so this
                    // branch depends on that context resolving to a Launcher.
                    binding.appIcon.setImageDrawable(
                        info.getFolderIcon(
                            Launcher.getLauncher(
                                binding.root.context
                            )
                        )
                    )
                }

                is AppInfo -> {
                    binding.appIcon.setImageBitmap(info.iconBitmap)
                }
            }
        }
    }
}
