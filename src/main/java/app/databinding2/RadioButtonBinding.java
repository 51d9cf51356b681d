/*
 * Wraps a layout whose root is a single radio button and exposes that button as a typed field.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final RadioButton radioButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public RadioButtonBinding(Object _bindingComponent, View _root,
      RadioButton radioButton) {
    // Zero observable fields are reserved for this binding.
    super(_bindingComponent, _root, 0);
    this.radioButton = radioButton;
  }
}
