/*
 * Abstract binding that keeps only the root view, passing zero observed fields to ViewDataBinding.
 */
package app.ads;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
  public ConstraintLayoutBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
