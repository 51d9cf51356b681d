package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welrovan.android.calendarhome.customwidget.calendarview.DotsIndicatorView;

/**
 * Holds the views of the day cell. Every field is final and non-null, so each view must be found
 * when the binding is built.
 */
public abstract class DayDotsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DotsIndicatorView dotsIndicator;

  @NonNull
  public final ImageView roundBg;

  @NonNull
  public final AppCompatTextView dateText;

  static {
    DEFAULT_VALUE = 0;
  }

  public DayDotsBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, DotsIndicatorView dotsIndicator, ImageView roundBg,
      AppCompatTextView dateText) {
    // 0 means this binding watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.roundBg = roundBg;
    this.dateText = dateText;
  }
}
