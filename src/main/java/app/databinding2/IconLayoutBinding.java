/*
 * Binding for an icon layout whose RelativeLayout root, in slot 0 of a two-slot mapBindings array,
 * is passed to RelativeLayoutBaseBinding; the icon's id is listed in viewIds as slot 1. No
 * variables are bound, so the dirty flag only tracks whether the initial rebind has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class IconLayoutBinding extends RelativeLayoutBaseBinding {

	@Nullable
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.iv_icon, 1); // iv_icon
	}

	// variable flags
	public long dirtyFlags = -1L;

	public IconLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIds));
	}

	private IconLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
		super(component, root,
				(RelativeLayout)bindings[0]);
		// Clears the root's tag after mapping has read it.
		this.rootLayout.setTag(null);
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
		// Schedules executeBindings; hasPendingBindings stays true until that call clears the
		// flag.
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
