/*
 * Binding for a clickable card with two text labels, driven by an ActionItem variable. setVariable
 * stores the action and sets bit 2, a text field inside the action is watched through registration
 * slot 0 and sets bit 1 when it changes, and invalidateAll sets bit 4 for a full rebind.
 * executeBindings reads and clears these bits under the lock, then updates only the views each bit
 * affects. The card's click listener is a ClickHandler created with this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.calendar.actions.ActionItem;
import app.ui.ClickHandler;
import app.ui.ClickHandler.ClickHandlerImpl;

import com.android.launcher3.R;

public final class ClickableCardBinding extends TextActionBinding implements ClickHandlerImpl {

	@Nullable
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.startLine, 3); // start line
	}

	// views
	@NonNull
	public final CardView card;
	@NonNull
	public final AppCompatTextView label2;

	@Nullable
	public final ClickHandler clickListener;

	// variable flags
	public long dirtyFlags = -1L;

	public ClickableCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		// Size 4: slot 3 is found by id, while slots 0 to 2 come from the layout's binding tags.
		this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
	}

	private ClickableCardBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
		super(component, root,
				(AppCompatTextView)bindings[2],
				(View)bindings[3]);
		this.label.setTag(null);
		this.card = (CardView)bindings[0];
		this.card.setTag(null);
		this.label2 = (AppCompatTextView)bindings[1];
		this.label2.setTag(null);
		this.setRootTag(root);
		// Created after the views are assigned and before invalidateAll, so the first rebind has a
		// listener to attach.
		this.clickListener = new ClickHandler(this);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		ActionItem avar = null;
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ObservableField<String> text = null;
		String labelText = null;
		String label2Text = null;
		avar = this.action;
		// Bits 1, 2 and 4 all refresh the first label. For example, a change to the text field
		// alone (flags 1) updates only label and leaves label2 and the listener untouched.
		long dirtyFlags2 = dirtyFlags & 7L;
		if (dirtyFlags2 != 0L) {
			if ((dirtyFlags & 6) != 0) {
				// Get label2Text.
				if (avar != null) {
					label2Text = avar.text;
				}
			}
			if (avar != null) {
				// Get text for label.
				text = avar.textField;
			}
			// Moves the slot 0 observer to the current action's text field, so replacing the
			// action stops updates from the old field; a null field clears the registration.
			updateRegistration(0, text);
			if (text != null) {
				labelText = text.get();
			}
		}
		if (dirtyFlags2 != 0L) {
			TextViewBindingAdapter.setText(this.label, labelText);
		}
		// Only a full rebind (bit 4) attaches the listener, because the listener object never
		// changes after construction.
		if ((dirtyFlags & 4L) != 0) {
			this.card.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 6) != 0) {
			TextViewBindingAdapter.setText(this.label2, label2Text);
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
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeActionTextField((ObservableField<String>)object, fieldId);
			}
		}
		return false;
	}

	private boolean onChangeActionTextField(ObservableField<String> ActionTextField, int fieldId) {
 // ObservableField reports fieldId 0 when its value is set, so only that fieldId marks the label
 // dirty.
 if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final boolean setVariable(int BR, @Nullable Object variable) {
		boolean variableSet = true;
        // Any other id leaves the action unchanged and returns false.
        if (4 == BR) {
 	        this.action = (ActionItem)variable;
 	        synchronized (this) {
 	            dirtyFlags |= 0x2L;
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
