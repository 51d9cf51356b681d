/*
 * Holds the label and divider views of one action row together with the ActionItem it shows.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.calendar.actions.ActionItem;

public abstract class TextActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View divider;

  @Bindable
  public ActionItem action;

  public TextActionBinding(Object _bindingComponent, View _root,
      AppCompatTextView label, View divider) {
    // One observable field slot is reserved here, where the other bindings shown pass zero.
    super(_bindingComponent, _root, 1);
    this.label = label;
    this.divider = divider;
  }
}
