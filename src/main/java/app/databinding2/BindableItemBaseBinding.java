/*
 * Base binding that holds the item model a subclass reads when rebinding; it tracks no observable
 * fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.TextItemViewModel;

public abstract class BindableItemBaseBinding extends ViewDataBinding {

	@Bindable
	public TextItemViewModel item;

	public BindableItemBaseBinding(Object component, View root) {
		super(component, root, 0);
	}

}
