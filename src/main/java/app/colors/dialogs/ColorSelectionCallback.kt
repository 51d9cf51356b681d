package app.colors.dialogs

import ch.android.launcher.colors.ColorPickerData

class ColorSelectionCallback(
        val owner: ColorPickerData.ColorSelectionViewModel
) : (ColorPickerData.ColorItem) -> Unit {

    // Stores the selected color in its string form
    override fun invoke(item: ColorPickerData.ColorItem) {
        // Overwrites any earlier selection with the item's string form.
        owner.colorItem = item.toString()
    }
}
