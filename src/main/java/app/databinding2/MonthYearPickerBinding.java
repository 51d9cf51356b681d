/*
 * Binding for a month and year picker dialog. mapBindings fills six slots: the ConstraintLayout
 * root at 0, and the header, arrow, month picker, year picker and confirm button at slots 1 to 5
 * through viewIds. The private constructor casts these slots to their view types and passes them
 * to TimePickerBinding in that class's parameter order. No variables are bound, so the binding
 * only tracks whether its first rebind is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class MonthYearPickerBinding extends TimePickerBinding {

	@Nullable
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.header, 1); // header
		viewIds.put(R.id.arrow, 2); // arrow
		viewIds.put(R.id.monthPicker, 3); // monthPicker
		viewIds.put(R.id.yearPicker, 4); // yearPicker
		viewIds.put(R.id.btn_confirm, 5); // btn_confirm
	}

	// variable flags
	public long dirtyFlags = -1L;

	public MonthYearPickerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
	}

	private MonthYearPickerBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
		// The argument order follows the superclass parameters, not the slot numbers: arrow (2),
		// confirm card (5), header (1), month (3), year (4).
		super(component, root,
				(ImageView)bindings[2],
				(CardView)bindings[5],
				(AppCompatTextView)bindings[1],
				(NumberPicker)bindings[3],
				(NumberPicker)bindings[4]);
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
