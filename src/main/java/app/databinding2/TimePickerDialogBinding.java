/*
 * Binding for a time picker dialog. mapBindings fills seven slots: the ConstraintLayout root at 0,
 * and the title, hour, minute, AM/PM, cancel and ok views at slots 1 to 6 through viewIds. The
 * private constructor casts the pickers and texts and passes them to TimePickerBaseBinding. No
 * variables are bound, so executeBindings only clears the flag that invalidateAll sets in the
 * constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public final class TimePickerDialogBinding extends TimePickerBaseBinding {

	@Nullable
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.title, 1); // title
		viewIds.put(com.android.launcher3.R.id.hourPicker, 2); // hourPicker
		viewIds.put(com.android.launcher3.R.id.minutePicker, 3); // minutePicker
		viewIds.put(com.android.launcher3.R.id.amPmPicker, 4); // amPmPicker
		viewIds.put(com.android.launcher3.R.id.tv_cancel, 5); // tv_cancel
		viewIds.put(com.android.launcher3.R.id.tv_ok, 6); // tv_ok
	}

	// variable flags
	public long dirtyFlags = -1L;

	public TimePickerDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIds));
	}

	private TimePickerDialogBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
		// The superclass takes the AM/PM picker first, so slot 4 comes before slots 2 and 3.
		// Swapping these casts would give hourPicker the wrong view without any error, because all
		// three are NumberPicker.
		super(component, root,
				(NumberPicker)bindings[4],
				(NumberPicker)bindings[2],
				(NumberPicker)bindings[3],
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
