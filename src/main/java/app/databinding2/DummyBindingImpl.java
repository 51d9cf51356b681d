/*
 * Concrete binding for that header layout. It maps the root and the dummy view, holds no variables
 * and binds nothing, so mDirtyFlags only tells whether a pass is still pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public final class DummyBindingImpl extends DummyBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray viewIntMap = new SparseIntArray();
        viewIntMap.put(R.id.dummy, 1);

        viewIdMap = viewIntMap;
    }

    public DummyBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Two slots: the root at 0 and the dummy view at 1.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, null, viewIdMap));
    }

    private DummyBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root);
        mDirtyFlags = -1;
        final LinearLayout layoutRoot = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties this binding to the
        // root view.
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
