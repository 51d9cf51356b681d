/*
 * Concrete binding for that layout, whose root is the ImageView itself. It has no variables and
 * binds nothing, so mDirtyFlags only marks a pending pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageBindingImpl extends ImageBinding {
    public long mDirtyFlags;

    public ImageBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // One slot and no id map: slot 0 is the root, which is the ImageView passed to the
        // superclass.
        super(_bindingComponent, _root, (ImageView) mapBindings(_bindingComponent, _root, 1, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null)[0]);
        mDirtyFlags = -1;

        // Clears the tag after mapping; setRootTag then ties this binding to the root view.
        imageView.setTag(null);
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
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
