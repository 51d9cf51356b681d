/*
 * Locates views of an inflated tree through a static id-to-slot table and passes five of them to
 * FeatureBinding. Construction maps the tree, clears the root tag, stores this binding on the root
 * and sets one dirty bit. With no variables or observed fields, executeBindings only clears that
 * bit, and hasPendingBindings reports whether it is still set.
 */
package app.ads;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public final class FeatureBindingImpl extends FeatureBinding {
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve ids occupy slots 1 to 12, with slot 0 reserved for the root, which is why
        // mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topText, 1);
        sViewsWithIds.put(R.id.image_layout, 2);
        sViewsWithIds.put(R.id.iv_banner_img, 3);
        sViewsWithIds.put(R.id.feature_list_container, 4);
        sViewsWithIds.put(R.id.instant_acess, 5);
        sViewsWithIds.put(R.id.feature_list_layout, 6);
        sViewsWithIds.put(R.id.action_btn_container, 7);
        sViewsWithIds.put(R.id.bgLottie, 8);
        sViewsWithIds.put(R.id.btn_set_default, 9);
        sViewsWithIds.put(R.id.btn, 10);
        sViewsWithIds.put(R.id.arrowIcon, 11);
        sViewsWithIds.put(R.id.exit, 12);
    }

    public FeatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 (btn_set_default) becomes container, 12 (exit) textView, 6 (feature_list_layout)
        // featureList, 3 imageView and 1 (topText) actionText; each cast throws ClassCastException
        // if the found view has another type.
        super(bindingComponent, root, (LinearLayout) bindings[9], (AppCompatTextView) bindings[12], (LinearLayout) bindings[6], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1]);
            ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Any variable id is accepted and ignored, and true is returned.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
