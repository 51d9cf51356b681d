/*
 * Binding for a two-option radio dialog. mapBindings fills seven slots: the ConstraintLayout root
 * at 0, and the title, options group, two radio buttons, cancel text and ok text at slots 1 to 6.
 * The radio buttons and the two texts are passed to RadioOptionsBaseBinding. No variables are
 * bound, so the dirty flag only records whether the first rebind is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public final class RadioOptionsDialogBinding extends RadioOptionsBaseBinding {

	@Nullable
	public static final SparseIntArray viewIds;

	static {
		// Keys are view ids and values are slots; a repeated key would overwrite the earlier slot.
		viewIds = new SparseIntArray();
		viewIds.put(R.id.title, 1); // title
		viewIds.put(com.android.launcher3.R.id.options, 2); // options
		viewIds.put(com.android.launcher3.R.id.option1, 3); // option1
		viewIds.put(com.android.launcher3.R.id.option2, 4); // option2
		viewIds.put(com.android.launcher3.R.id.tv_cancel, 5); // tv_cancel
		viewIds.put(com.android.launcher3.R.id.tv_ok, 6); // tv_ok
	}

	// variable flags
	public long dirtyFlags = -1L;

	public RadioOptionsDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIds));
	}

	private RadioOptionsDialogBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
		// Slots 3 to 6 map in order to option1, option2, cancel and ok, matching viewIds.
		super(component, root,
				(RadioButton)bindings[3],
				(RadioButton)bindings[4],
				(AppCompatTextView)bindings[5],
				(AppCompatTextView)bindings[6]);
		((ConstraintLayout)bindings[0]).setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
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
			dirtyFlags = 1L;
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
        return variableSet;
	}

}
