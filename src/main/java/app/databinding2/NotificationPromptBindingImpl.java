/*
 * Concrete binding for the notification prompt layout. It locates views by id and passes three of
 * them to the superclass. Having no variables, it binds nothing, so mDirtyFlags only marks a
 * pending pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.media.R;

public final class NotificationPromptBindingImpl extends NotificationPromptBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray viewIntMap = new SparseIntArray();
        // R here is androidx.media.R, so title is an id from that library, while the other entries
        // use com.android.launcher3.R ids.
        viewIntMap.put(R.id.title, 1);
        viewIntMap.put(com.android.launcher3.R.id.desc, 2);
        viewIntMap.put(com.android.launcher3.R.id.btn_enable_notification, 3);
        viewIntMap.put(com.android.launcher3.R.id.skip, 4);

        viewIdMap = viewIntMap;
    }

    public NotificationPromptBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five slots: the root at 0 plus the four mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, null, viewIdMap));
    }

    private NotificationPromptBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // enableNotificationButton comes from slot 3, rootLayout from slot 0 (the root itself) and
        // skipButton from slot 4.
        super(_bindingComponent, _root, (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4]);
        mDirtyFlags = -1;

        // Clears the root's tag after mapping; setRootTag then ties this binding to it.
        rootLayout.setTag(null);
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
