/*
 * Binds a small layout with a RelativeLayout root, keeping only the featureText view as textView.
 * It extends TextViewBinding and carries its own inflate factory that returns the concrete type.
 * Construction maps three slots, tags the root and sets a dirty bit, which executeBindings clears
 * without updating any view.
 */
package app.ads;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public final class FeatureTextBindingImpl extends TextViewBinding {
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // img takes slot 1 and featureText slot 2; slot 0 is the root, giving the three-slot
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.featureText, 2);
    }

    public FeatureTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FeatureTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 is kept; the img view in slot 1 is found but not stored.
        super(bindingComponent, root, (AppCompatTextView) bindings[2]);
            ((RelativeLayout) bindings[0]).setTag(null);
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
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps the flag consistent across
        // threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /** Inflates R.layout.fallback_feature_row without a parent and binds its views. */
    @NonNull
    public static FeatureTextBindingImpl inflate(@NonNull android.view.LayoutInflater inflater) {
        // Returning FeatureTextBindingImpl rather than TextViewBinding lets callers use the
        // concrete type without a cast.
        return new FeatureTextBindingImpl(null, inflater.inflate(com.android.launcher3.R.layout.fallback_feature_row, null, false));
    }
}
