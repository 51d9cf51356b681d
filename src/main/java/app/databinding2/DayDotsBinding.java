/*
 * Holds typed references to the four views of a single calendar day cell: the cell layout, a dots
 * indicator, a round background image and the date text. The static bind method gets them from a
 * view that has already been inflated.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welrovan.android.calendarhome.customwidget.calendarview.DotsIndicatorView;

public abstract class DayDotsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ConstraintLayout calendarCellLayout;

  @NonNull
  public final DotsIndicatorView dotsIndicator;

  @NonNull
  public final ImageView roundBg;

  @NonNull
  public final AppCompatTextView tvCalendarDate;

  static {
    DEFAULT_VALUE = 0;
  }

  public DayDotsBinding(Object _bindingComponent, View _root,
      ConstraintLayout calendarCellLayout, DotsIndicatorView dotsIndicator, ImageView roundBg,
      AppCompatTextView tvCalendarDate) {
    // Zero tells the base class that this layout observes no fields, so no listener slots are
    // reserved.
    super(_bindingComponent, _root, 0);
    this.calendarCellLayout = calendarCellLayout;
    this.dotsIndicator = dotsIndicator;
    this.roundBg = roundBg;
    this.tvCalendarDate = tvCalendarDate;
  }

  public static DayDotsBinding bind(View view) {
    // Binds an already inflated day-cell view through the app-wide default binding component and
    // casts the result to this type.
    return (DayDotsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.android.launcher3.R.layout.layout_day_view);
  }
}
