/*
 * Base binding that keeps a reference to a single button view, which a subclass supplies after
 * mapping the layout's views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {

	/**
	 * Passed to ViewDataBinding as the number of observable fields to track; 0 means none are
	 * watched.
	 */
	public static final int bindingFlag;

	static {
		bindingFlag = 0;
	}

	@NonNull
	public final AppCompatButton button;

	public ButtonBaseBinding(Object component, View root,
	                  AppCompatButton button) {
		super(component, root, bindingFlag);
		this.button = button;
	}

}
