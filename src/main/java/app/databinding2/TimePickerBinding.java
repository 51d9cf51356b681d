/*
 * Holds the views of a time-range picker: an icon, a label on a card, and a start and an end
 * number picker.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class TimePickerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView label;

  /**
   * The range and value of each NumberPicker are not set here; the code that uses this binding
   * configures them.
   */
  @NonNull
  public final NumberPicker startPicker;

  @NonNull
  public final NumberPicker endPicker;

  static {
    DEFAULT_VALUE = 0;
  }

  public TimePickerBinding(Object _bindingComponent, View _root,
      ImageView icon, CardView card, AppCompatTextView label, NumberPicker startPicker,
      NumberPicker endPicker) {
    // Zero observable fields are passed to the base class.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.card = card;
    this.label = label;
    this.startPicker = startPicker;
    this.endPicker = endPicker;
  }
}
