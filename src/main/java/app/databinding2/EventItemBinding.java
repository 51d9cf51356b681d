/*
 * Holds the title, time and divider views of one event row in the day view, together with the
 * event state they display. The static inflate method creates a row by inflating its layout with
 * the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calendar.model.DayViewEventUIState;

public abstract class EventItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final View divider;

  @Bindable
  public DayViewEventUIState item;

  static {
    DEFAULT_VALUE = 0;
  }

  public EventItemBinding(Object _bindingComponent, View _root,
      TextView title, TextView time, View divider) {
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.time = time;
    this.divider = divider;
  }

  /**
   * Implemented by the concrete binding, which stores the item and schedules the row to be redrawn
   * from it.
   */
  public abstract void setItem(@Nullable DayViewEventUIState item);

    @NonNull
    public static EventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated row is added to parent, and the annotation
        // allows parent to be null; the binding is returned, not the view.
        return (EventItemBinding) ViewDataBinding.inflateInternal(inflater, com.android.launcher3.R.layout.day_view_item_event, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
