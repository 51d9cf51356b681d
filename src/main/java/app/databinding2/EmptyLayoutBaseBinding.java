/*
 * Base binding for a layout with no referenced views; it passes 0 observable fields to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBaseBinding extends ViewDataBinding {

	public static final int bindingFlag;

	static {
		bindingFlag = 0;
	}

	public EmptyLayoutBaseBinding(Object component, View root) {
		super(component, root, bindingFlag);
	}

}
