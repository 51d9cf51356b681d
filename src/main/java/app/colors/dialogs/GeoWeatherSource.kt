package app.colors.dialogs

import ch.android.launcher.colors.ColorPickerData

/** A colour picker's callbacks: the colour chosen, then the picker dismissed. */
class GeoWeatherSource(
    val onColorSelected: (ColorPickerData.ColorItem) -> Unit,
    val onDismiss: () -> Unit
)
