/*
 * Abstract binding exposing a single AppCompatTextView given by its subclass, with zero observed
 * fields; FeatureTextBindingImpl extends it.
 */
package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  public TextViewBinding(Object _bindingComponent, View _root, AppCompatTextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
