/*
 * Data binding for a layout with no variables and no mapped child views. Its only work is the
 * dirty-flag cycle: invalidateAll marks a pass as pending and schedules a rebind, and
 * executeBindings clears the flag without binding anything.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Maps fragment_fallback_page: only its root. No variables. */
public final class FragmentFallbackPageBinding extends EmptyLayoutBaseBinding {
    /**
     * The value -1 sets every bit, so the binding reports a pending pass until its first one runs.
     */
    private long mDirtyFlags = -1;

    public FragmentFallbackPageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private FragmentFallbackPageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        ((View) bindings[0]).setTag(null);
        // Tags the root so DataBindingUtil.getBinding can find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, since the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
