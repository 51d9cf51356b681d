/*
 * Binds the day view layout to a DayViewViewModel and keeps only the month title text in sync.
 * Changes are recorded as bits in mDirtyFlags: 0x1 when the watched flow emits, 0x2 when a new
 * model is set and 0x4 from invalidateAll. Each of these requests a rebind. executeBindings later
 * takes and clears the bits, re-reads the model's flow, registers it as observed local field 0 and
 * copies its current value into monthTitle.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.launcher3.R;

import app.dayview.DayViewViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class CalendarFragmentBindingImpl extends CalendarFragmentBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray viewIntMap = new SparseIntArray();
        viewIntMap.put(R.id.appBar, 2);
        viewIntMap.put(R.id.btn_back, 3);
        viewIntMap.put(R.id.month_picker, 4);
        viewIntMap.put(R.id.iv_dropdown, 5);
        viewIntMap.put(R.id.tv_today, 6);
        viewIntMap.put(R.id.iv_today, 7);
        viewIntMap.put(R.id.topSpotBannerAdContainer, 8);
        viewIntMap.put(R.id.topBannerAdView, 9);
        viewIntMap.put(R.id.days_list, 10);
        viewIntMap.put(R.id.addCalendarEvent, 11);

        viewIdMap = viewIntMap;
    }

    public CalendarFragmentBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 12 is the size of the bindings array, slots 0 through 11.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 12, null, viewIdMap));
    }

    private CalendarFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot order follows viewIdMap; for example closeButton comes from btn_back at slot 3 and
        // todayIcon from iv_today at slot 7.
        super(_bindingComponent, _root, (LottieAnimationView) bindings[11], (ImageView) bindings[3], (RecyclerView) bindings[10], (ImageView) bindings[7], (LinearLayout) bindings[4], (FrameLayout) bindings[9], (ConstraintLayout) bindings[8], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6]);
        mDirtyFlags = -1;
        final ConstraintLayout layoutRoot = (ConstraintLayout) bindings[0];
        layoutRoot.setTag(null);
        monthTitle.setTag(null);
        setRootTag(_root);
        // invalidateAll replaces the -1 set above with 4, so the first executeBindings sees a bit
        // inside the 0x7 mask and binds the title.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only observed field, the flow registered in executeBindings.
                return onChangeViewModelMonthTitle((StateFlow) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelMonthTitle(StateFlow viewModelMonthTitle, int fieldId) {
        // Field id 0 signals a new value of the whole flow; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the id this binding uses for viewModel, the same one passed to
        // notifyPropertyChanged; any other id is refused with false.
        if (13 == variableId) {
            setViewModel((DayViewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DayViewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change arriving during this pass sets fresh bits and
            // gets its own rebind.
            mDirtyFlags = 0;
        }
        DayViewViewModel viewModel = this.viewModel;
        java.lang.String viewModelMonthTitleValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableStateFlow viewModelMonthTitle = null;
            if (viewModel != null) {
                // read viewModel.monthTitle
                viewModelMonthTitle = viewModel.getSearchQueryFlow();
            }
            // Keeps slot 0 pointed at the current model's flow, or at null when there is no model.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelMonthTitle);

            if (viewModelMonthTitle != null) {
                viewModelMonthTitleValue = (String) viewModelMonthTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When the model or its flow is null, null is passed as the text.
            TextViewBindingAdapter.setText(this.monthTitle, viewModelMonthTitleValue);
        }
    }
}
