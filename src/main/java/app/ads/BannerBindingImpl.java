/*
 * Binds the views of an inflated tree to the five ContainerBinding fields, finding them through a
 * static id-to-slot table. The constructor maps the tree and hands chosen slots to the superclass.
 * It then clears and sets the root tag and marks the binding dirty. executeBindings only clears
 * that mark, since there are no variables or observed fields.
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

public final class BannerBindingImpl extends ContainerBinding {
    /**
     * Holds -1 (all bits set) once the superclass constructor returns; the constructor's
     * invalidateAll then replaces it with 0x1, and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indexes into the array that mapBindings fills; slot 0 is the root, so
        // eleven ids need an array of 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.skip, 2);
        sViewsWithIds.put(R.id.iv_banner_img, 3);
        sViewsWithIds.put(R.id.text_layout, 4);
        sViewsWithIds.put(androidx.media.R.id.title, 5);
        sViewsWithIds.put(R.id.subTitle, 6);
        sViewsWithIds.put(R.id.action_btn_container, 7);
        sViewsWithIds.put(R.id.bgLottie, 8);
        sViewsWithIds.put(R.id.btn_set_default, 9);
        sViewsWithIds.put(R.id.btn, 10);
        sViewsWithIds.put(R.id.arrowIcon, 11);
    }

    public BannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private BannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 (btn_set_default) becomes container, 3 imageView, 2 (skip) subtitleText, 6
        // (subTitle) titleText and 5 (title) actionText; slots 1, 4, 7, 8, 10 and 11 are located
        // but not kept.
        super(bindingComponent, root, (LinearLayout) bindings[9], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5]);
            ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, so the pending bit is set only after every field and the root tag are in
        // place.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
