/*
 * Concrete binding for a layout with one button. mapBindings fills a two-slot array, with slot 0
 * holding the ConstraintLayout root and slot 1 holding the button found by id through viewIds, and
 * the button is passed to ButtonBaseBinding. The layout binds no variables, so the dirty flag only
 * records whether a rebind is still pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class ClickHereButtonBinding extends ButtonBaseBinding {

	@Nullable
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.btn_click_here, 1); // btn_click_here
	}

	// variable flags
	public long dirtyFlags = -1L;

	public ClickHereButtonBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		// Size 2 covers the root in slot 0 and the single id-mapped slot 1.
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIds));
	}

	private ClickHereButtonBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
		super(component, root,
				(AppCompatButton)bindings[1]);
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
			// Stays true after construction until the first executeBindings clears the flag.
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
