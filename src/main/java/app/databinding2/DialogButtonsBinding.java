/*
 * Holds typed references to a dialog's views: a title, a close icon and two card buttons, each
 * with its own text label. No data is bound to them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  @NonNull
  public final CardView button1;

  @NonNull
  public final AppCompatTextView button1Text;

  @NonNull
  public final CardView button2;

  @NonNull
  public final AppCompatTextView button2Text;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatTextView title;

  public DialogButtonsBinding(Object _bindingComponent, View _root,
      CardView button1, AppCompatTextView button1Text, CardView button2,
      AppCompatTextView button2Text, ImageView closeIcon, AppCompatTextView title) {
    // Zero observable fields are passed to the base class, so no change listeners are reserved.
    super(_bindingComponent, _root, 0);
    this.button1 = button1;
    this.button1Text = button1Text;
    this.button2 = button2;
    this.button2Text = button2Text;
    this.closeIcon = closeIcon;
    this.title = title;
  }
}
