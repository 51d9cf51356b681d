/*
 * Base binding that stores a layout's RelativeLayout root, which a subclass supplies after view
 * mapping, and tracks no observable fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBaseBinding extends ViewDataBinding {

	public static final int bindingFlag;

	static {
		bindingFlag = 0;
	}

	@NonNull
	public final RelativeLayout rootLayout;

	public RelativeLayoutBaseBinding(Object component, View root,
	                          RelativeLayout rootLayout) {
		super(component, root, bindingFlag);
		this.rootLayout = rootLayout;
	}

}
