/*
 * Holds the views of a daily-forecast layout. A static table assigns layout ids to array slots,
 * and the constructor maps the inflated tree into that array, passes two of its views to
 * DailyForecastBindingBase and marks itself dirty. One dirty flag, guarded by the instance lock,
 * links invalidateAll, hasPendingBindings and executeBindings. executeBindings only clears that
 * flag, since nothing is bound from variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;

public final class DailyForecastBinding extends DailyForecastBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers start at 1 because slot 0 holds the root. The tv_show_daily_forecast view
        // lands in slot 2 but is never handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_container, 1);
        sViewsWithIds.put(R.id.tv_show_daily_forecast, 2);
        sViewsWithIds.put(R.id.daily_list, 3);
    }

    /**
     * All bits are set until invalidateAll runs, so hasPendingBindings reports true from
     * construction on.
     */
    public long mDirtyFlags = -1L;

    public DailyForecastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 must exceed the highest index in sViewsWithIds, which is 3, or mapping
        // would write past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Index 0 is the root view, the others follow the ids registered in sViewsWithIds
    private DailyForecastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
