/*
 * Maps a weather layout, with twelve identified views plus its root, into WeatherBindingBase
 * fields, then marks itself dirty and schedules a rebind. The slot table decides which view lands
 * in each slot, and the constructor's argument order decides which field gets each slot, so both
 * must change together. Binding state is a single lock-guarded flag: invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings clears it without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public final class WeatherBinding extends WeatherBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_container, 1);
        sViewsWithIds.put(R.id.guideline_vertical_in_center, 2);
        sViewsWithIds.put(R.id.time_container, 3);
        sViewsWithIds.put(R.id.weather_container, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_amPm, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.weather_icon, 8);
        sViewsWithIds.put(R.id.tv_weather, 9);
        sViewsWithIds.put(R.id.tv_degree, 10);
        sViewsWithIds.put(R.id.tv_weather_status, 11);
        sViewsWithIds.put(R.id.tv_no_internet, 12);
    }

    public long mDirtyFlags = -1L;

    public WeatherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root at 0 and indices 1 through 12 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // Index 0 is the root view, the others follow the ids registered in sViewsWithIds
    private WeatherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Base fields get slots by position, not by matching names. dataContainer gets the root,
        // timeContainer gets data_container, guideline gets time_container and timeClock gets
        // tv_amPm. amPmText gets tv_degree, dateText gets tv_no_internet, temperatureText gets
        // tv_weather_status and statusView gets weather_container. Slots 2 and 7 are mapped but
        // not passed on.
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[3]
                , (TextClock) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextClock) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (View) bindings[4]
                , (ImageView) bindings[8]
        );
        // dataContainer is the root here, so this clears the root's tag before setRootTag stores
        // the binding on it.
        this.dataContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
