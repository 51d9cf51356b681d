/*
 * Concrete binding for the selection dialog layout. It locates four views by id and hands them to
 * the superclass. Having no variables, it binds nothing, so mDirtyFlags only marks a pending pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.media.R;

public final class FragmentSelectionDialogBindingImpl extends FragmentSelectionDialogBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray viewIntMap = new SparseIntArray();
        viewIntMap.put(R.id.title, 1);
        viewIntMap.put(com.android.launcher3.R.id.radioGroup, 2);
        viewIntMap.put(com.android.launcher3.R.id.tv_cancel, 3);
        viewIntMap.put(com.android.launcher3.R.id.tv_ok, 4);

        viewIdMap = viewIntMap;
    }

    public FragmentSelectionDialogBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five slots: the root at 0 plus the four mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, null, viewIdMap));
    }

    private FragmentSelectionDialogBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots follow viewIdMap: radioGroup from 2, titleText from 1, cancelText from 3 and
        // okText from 4.
        super(_bindingComponent, _root, (RadioGroup) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        mDirtyFlags = -1;
        final ConstraintLayout layoutRoot = (ConstraintLayout) bindings[0];
        layoutRoot.setTag(null);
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
            // 1 is the sole flag; executeBindings clears it without changing any view.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any variable id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
