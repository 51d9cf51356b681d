/*
 * Shows one DayViewEventUIState in the layout's text view by copying its name. setItem records bit
 * 0x1 and invalidateAll records bit 0x2, and each requests a rebind. executeBindings takes and
 * clears the bits and, when either is set, reads item.getName() into the text. Nothing is
 * observed, so later changes inside the same item reach the view only through another setItem or
 * invalidateAll call.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import calendar.model.DayViewEventUIState;

public final class TextItemBindingImpl extends TextItemBinding {
    public long mDirtyFlags;

    public TextItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Two slots and no id map: the root at 0 and the text view at 1 are the only mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private TextItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (AppCompatTextView) bindings[1]);
        mDirtyFlags = -1;
        final ConstraintLayout layoutRoot = (ConstraintLayout) bindings[0];
        layoutRoot.setTag(null);
        textView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2, which executeBindings treats like a new item, since both bits fall in
            // the 0x3 mask.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id for item, the same one passed to notifyPropertyChanged; other ids return
        // false.
        if (4 == variableId) {
            setItem((DayViewEventUIState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DayViewEventUIState Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setItem during this pass sets a fresh bit and gets
            // its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        DayViewEventUIState item = this.item;

        // After setItem alone, the flags are 0x1, so 0x1 & 0xf and 0x1 & 0x3 are both nonzero and
        // the name is read and set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item passes null as the text.
            TextViewBindingAdapter.setText(this.textView, itemName);
        }
    }

}
