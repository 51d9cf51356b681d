/*
 * Binding for a single-label list item that shows a TextItemViewModel's text. setVariable with id
 * 4 stores the model in item and sets flag bit 1, invalidateAll sets bit 2, and executeBindings
 * copies item.text into the label whenever either bit is set. No observable fields are watched, so
 * changing the text inside an existing model does not refresh the label until the item is set
 * again or the binding is invalidated.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TextItemViewModel;

public final class TextItemBinding2 extends BindableItemBaseBinding {

	// views
	@NonNull
	public final AppCompatTextView label;

	// variable flags
	public long dirtyFlags = -1L;

	public TextItemBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
		// There are no viewIds: both the LinearLayout root (slot 0) and the label (slot 1) are
		// found through the layout's binding tags.
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
	}

	private TextItemBinding2(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
		super(component, root);
		((LinearLayout)bindings[0]).setTag(null);
		this.label = (AppCompatTextView)bindings[1];
		this.label.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		String label2Text = null;
		TextItemViewModel aitem = item;
		// Mask 3 covers both bits. For example, setVariable(4, model) leaves flags at 1, and the
		// label then gets model.text, or null when model is null.
		long dirtyFlags2 = dirtyFlags & 3L;
		if (dirtyFlags2 != 0L) {
			if (aitem != null) {
				// Get label2Text.
				label2Text = aitem.text;
			}
		}
		if (dirtyFlags2 != 0L) {
			TextViewBindingAdapter.setText(this.label, label2Text);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags == 0L ? false : true;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int BR, @Nullable Object variable) {
		boolean variableSet = true;
        if (4 == BR) {
 	        this.item = (TextItemViewModel)variable;
 	        synchronized (this) {
 	            dirtyFlags |= 0x1L;
 	        }
 	        notifyPropertyChanged(4);
 	        super.requestRebind();
        }
        else {
			variableSet = false;
		}
            return variableSet;
	}

}
