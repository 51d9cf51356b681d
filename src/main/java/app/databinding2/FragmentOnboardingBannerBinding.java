/*
 * Binds a layout whose one mapped child is the banner image. mapBindings fills a two-slot array
 * with the root at 0 and the banner_image view at 1, and the image is handed to
 * OnboardingBannerBinding as bannerImage. With no variables, binding is only the dirty-flag cycle.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

/** Maps fragment_onboarding_banner: the root in slot 0, the banner image in slot 1. No variables. */
public final class FragmentOnboardingBannerBinding extends OnboardingBannerBinding {
    /**
     * Filled once when the class loads; it tells mapBindings which slot each view id goes to.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.banner_image, 1);
    }

    public FragmentOnboardingBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, viewIdMap));
    }

    private FragmentOnboardingBannerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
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
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
