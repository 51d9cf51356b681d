/*
 * Binding for a layout whose root is the ProgressBar itself. Construction maps one slot, clears
 * the root's tag, records the binding on the root and sets a dirty bit. executeBindings clears
 * that bit without touching the view.
 */
package app.ads;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ProgressBarBindingImpl extends ProgressBarBinding {
    public long mDirtyFlags = -1L;
    public ProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so the root view must be a ProgressBar or the cast throws
        // ClassCastException.
        super(bindingComponent, root, (ProgressBar) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable is accepted and ignored.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
