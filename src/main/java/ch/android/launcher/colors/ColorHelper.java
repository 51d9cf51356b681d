/*
 * Builds a ColorEntry for the given string that holds the picker and a ColorPickerCallback bound
 * to that picker.
 */
package ch.android.launcher.colors;

public final class ColorHelper {
    public static ColorPickerData.ColorItem.ColorEntry create(ColorPickerData colorPicker, String str) {
        return new ColorPickerData.ColorItem.ColorEntry(str, colorPicker, new ColorPickerCallback(colorPicker), null, 8);
    }
}
