package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the daily forecast binding: the header container and the list, fixed at construction.
 */
public abstract class DailyForecastBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout dataContainer;

    @NonNull
    public final RecyclerView dailyList;

    public DailyForecastBindingBase(Object _bindingComponent, View _root, ConstraintLayout dataContainer, RecyclerView dailyList) {
        super(_bindingComponent, _root, 0);
        this.dataContainer = dataContainer;
        this.dailyList = dailyList;
    }
}
