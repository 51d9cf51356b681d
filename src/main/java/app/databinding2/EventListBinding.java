/*
 * Holds the views of one day's section in the day view, together with the day state they show. The
 * views are a date title, a weekday subtitle, an icon, a divider and the event list. The static
 * inflate method creates the section by inflating its layout with the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import calendar.model.DayViewItemDayUIState;

public abstract class EventListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  /**
   * Day state last passed to setEvent; the concrete binding reads it when it redraws.
   */
  @Bindable
  public DayViewItemDayUIState event;

  static {
    DEFAULT_VALUE = 0;
  }

  public EventListBinding(Object _bindingComponent, View _root,
      TextView title, ImageView icon, RecyclerView eventList, View divider, TextView subtitle) {
    // Zero observable fields: the day state is pushed in through setEvent instead of being
    // observed.
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.icon = icon;
    this.eventList = eventList;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  /**
   * Stores the day state and schedules the header views to be updated from it.
   */
  public abstract void setEvent(@Nullable DayViewItemDayUIState event);

    @NonNull
    public static EventListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the binding, not the view; the inflated root is reached through getRoot.
        return (EventListBinding) ViewDataBinding.inflateInternal(inflater, com.android.launcher3.R.layout.day_view_item_day, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
