/*
 * Gives typed access to the views of the activity_day_view layout and holds a bindable
 * DayViewViewModel. A subclass receives the inflated views through the constructor and implements
 * setViewModel, which is the path by which model data reaches the views. The base class is told to
 * track one observable local field, a slot a subclass can use to watch a value from the model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.dayview.DayViewViewModel;

public abstract class CalendarFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final LottieAnimationView addEventButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView daysList;

    @NonNull
    public final ImageView todayIcon;

    @NonNull
    public final LinearLayout monthPicker;

    @NonNull
    public final FrameLayout topBannerAdView;

    @NonNull
    public final ConstraintLayout topSpotBannerContainer;

    @NonNull
    public final AppCompatTextView monthTitle;

    @NonNull
    public final AppCompatTextView todayText;

    /**
     * Null until setViewModel stores a model; subclasses read it when they rebind.
     */
    @Nullable
    @Bindable
    public DayViewViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public CalendarFragmentBinding(Object _bindingComponent, View _root,
            LottieAnimationView addEventButton, ImageView closeButton, RecyclerView daysList,
            ImageView todayIcon, LinearLayout monthPicker, FrameLayout topBannerAdView,
            ConstraintLayout topSpotBannerContainer, AppCompatTextView monthTitle,
            AppCompatTextView todayText) {
        // The 1 is the number of observable local field slots ViewDataBinding keeps for this
        // binding, indexed from 0.
        super(_bindingComponent, _root, 1);
        this.addEventButton = addEventButton;
        this.closeButton = closeButton;
        this.daysList = daysList;
        this.todayIcon = todayIcon;
        this.monthPicker = monthPicker;
        this.topBannerAdView = topBannerAdView;
        this.topSpotBannerContainer = topSpotBannerContainer;
        this.monthTitle = monthTitle;
        this.todayText = todayText;
    }

    @NonNull
    public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the caller must add the returned root view
        // to a container itself; the cast relies on the layout's binding being this type.
        return (CalendarFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.android.launcher3.R.layout.activity_day_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable DayViewViewModel viewModel);
}
