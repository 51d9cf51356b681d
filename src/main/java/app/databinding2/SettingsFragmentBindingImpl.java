/*
 * Concrete binding for the settings layout. It locates its views by id and passes them, with the
 * root, to the superclass. Having no variables, it binds nothing, so mDirtyFlags only marks a
 * pending pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

public final class SettingsFragmentBindingImpl extends SettingsFragmentBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray viewIntMap = new SparseIntArray();
        viewIntMap.put(R.id.iv_back, 1);
        viewIntMap.put(R.id.iv_hamburger_icon, 2);
        viewIntMap.put(R.id.divider, 3);
        viewIntMap.put(R.id.tv_about_us, 4);
        viewIntMap.put(R.id.tv_help, 5);
        viewIntMap.put(R.id.tv_privacy_policy, 6);
        viewIntMap.put(R.id.tv_terms_of_service, 7);
        viewIntMap.put(R.id.tvDoNotSellInfo, 8);

        viewIdMap = viewIntMap;
    }

    public SettingsFragmentBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Nine slots: the root at 0 plus the eight mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, null, viewIdMap));
    }

    private SettingsFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // For example, doNotSellText comes from tvDoNotSellInfo at slot 8 and backIcon from
        // iv_back at slot 1; the other text views are slots 4 to 7 in about, help, privacy, terms
        // order.
        super(_bindingComponent, _root, (View) bindings[3], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);
        mDirtyFlags = -1;

        // rootLayout is slot 0, the root; its tag is cleared after mapping, before setRootTag ties
        // the binding to it.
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
