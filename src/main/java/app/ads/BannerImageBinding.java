/*
 * Binds a layout whose root ConstraintLayout holds one image view, iv_banner_img, and exposes that
 * view through the ImageBinding superclass. The public constructor finds the views once with
 * mapBindings and hands the array to the private constructor. The private constructor passes the
 * image view up and registers the binding on the root. The layout has no variables, so binding
 * only moves dirtyFlags between 1 after invalidateAll and 0 after executeBindings.
 */
package app.ads;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class BannerImageBinding extends ImageBinding {

    /**
     * Sends the image view id to slot 1 of the mapBindings array, which the private constructor
     * casts to AppCompatImageView.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.iv_banner_img, 1);
    }

    public BannerImageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array length is 2: the root in slot 0 plus the one mapped view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIdMap));
    }

    // Views are looked up once and shared between the superclass and this constructor
    private BannerImageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (AppCompatImageView) mapBindings[1]);
        // invalidateAll below overwrites the -1 at once, setting 1 and scheduling the first
        // rebind.
        this.dirtyFlags = -1L;

        ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
