/*
 * Base binding for the calendar screen that holds direct references to its views: the calendar
 * widget, the event list, the month navigation controls, the loading and empty-state views, the
 * banner containers and the header texts. A concrete subclass finds these views in the inflated
 * layout and passes them in. This class only stores them in final fields, so callers reach each
 * view without looking it up. It tracks no observable fields and makes no data-driven updates of
 * its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welrovan.android.calendarhome.customwidget.calendarview.CalendarView;

public abstract class CalendarFragmentBaseBinding extends ViewDataBinding {

	/**
	 * Given to ViewDataBinding as the count of observable fields to watch; 0 registers none.
	 */
	public static final int bindingFlag;

	static {
		bindingFlag = 0;
	}

	@NonNull
	public final LottieAnimationView addEventAnimation;
	@NonNull
	public final RecyclerView calendarEventList;
	@NonNull
	public final CalendarView calendarView;
	@NonNull
	public final ConstraintLayout rootLayout;
	/**
	 * A ConstraintLayout Group applies its visibility to every view it references, so setting it
	 * shows or hides all of those views at once.
	 */
	@NonNull
	public final Group contentLayouts;
	@NonNull
	public final Group emptyListLayout;
	@NonNull
	public final ImageView hamburgerIcon;
	@NonNull
	public final LinearLayout monthPickerLayout;
	@NonNull
	public final LottieAnimationView lazyLoadingAnimation;
	@NonNull
	public final LinearLayout loaderLayout;
	@NonNull
	public final ImageView nextButton;
	@NonNull
	public final ImageView previousButton;
	@NonNull
	public final FrameLayout topBannerAdView;
	@NonNull
	public final ConstraintLayout topSpotBannerAdContainer;
	@NonNull
	public final AppCompatTextView monthText;
	@NonNull
	public final AppCompatTextView todayText;

	/**
	 * Each view argument is stored exactly as given and none is checked for null, so a subclass
	 * must pass the views in this positional order.
	 */
	public CalendarFragmentBaseBinding(Object component, View root,
	                            LottieAnimationView addEventAnimation, RecyclerView calendarEventList,
	                            CalendarView calendarView, ConstraintLayout rootLayout, Group contentLayouts,
	                            Group emptyListLayout, ImageView hamburgerIcon, LinearLayout monthPickerLayout,
	                            LottieAnimationView lazyLoadingAnimation, LinearLayout loaderLayout, ImageView nextButton,
	                            ImageView previousButton, FrameLayout topBannerAdView, ConstraintLayout topSpotBannerAdContainer,
	                            AppCompatTextView monthText, AppCompatTextView todayText) {
		super(component, root, bindingFlag);
		this.addEventAnimation = addEventAnimation;
		this.calendarEventList = calendarEventList;
		this.calendarView = calendarView;
		this.rootLayout = rootLayout;
		this.contentLayouts = contentLayouts;
		this.emptyListLayout = emptyListLayout;
		this.hamburgerIcon = hamburgerIcon;
		this.monthPickerLayout = monthPickerLayout;
		this.lazyLoadingAnimation = lazyLoadingAnimation;
		this.loaderLayout = loaderLayout;
		this.nextButton = nextButton;
		this.previousButton = previousButton;
		this.topBannerAdView = topBannerAdView;
		this.topSpotBannerAdContainer = topSpotBannerAdContainer;
		this.monthText = monthText;
		this.todayText = todayText;
	}

}
