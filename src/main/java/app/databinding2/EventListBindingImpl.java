/*
 * Draws a day header from its state. setEvent stores the state and sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings later copies and clears the flags under the lock and reads the date,
 * weekday and isToDay. It then sets the title text and colour, the weekday text and colour, and
 * the icon visibility. Today gets white date text, the highlight weekday colour and a visible
 * icon; other days use the normal colours and hide the icon. The event list and divider are only
 * exposed as fields; nothing here fills or styles them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.android.launcher3.R;

import calendar.model.DayViewItemDayUIState;

public final class EventListBindingImpl extends EventListBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 are not in this map; they hold the subtitle, icon and title, whose tags the
        // constructor clears after they are found.
        sViewsWithIds.put(R.id.top_divider, 4);
        sViewsWithIds.put(R.id.event_list, 5);
        sViewsWithIds.put(R.id.event_separator, 6);
    }

    public EventListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three tagged views and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private EventListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed on, in order: title 3, icon 2, list 5, divider 4, subtitle 1.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The separator has no field of its own; the cast checks its type
        Guideline eventSeparator = (Guideline) bindings[6];
        this.title.setTag(null);
        this.icon.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5, the id that setEvent notifies, is accepted; other ids return false.
        if (5 == variableId) {
            setEvent((DayViewItemDayUIState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setEvent(@Nullable DayViewItemDayUIState Event) {
        this.event = Event;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        calendar.model.DayViewItemDayUIState event = this.event;
        java.lang.String eventDateText = null;
        boolean EventDateSelected = false;
        java.lang.String eventDay = null;
        int eventDateTextColor = 0;
        int eventDateVisible = 0;
        int eventdayColor = 0;

        // Runs when the day state (0x1) or a full invalidation (0x2) is pending; a setEvent right
        // after construction gives 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null state leaves isToDay false, so the header takes the not-today styling
                // with null texts.
                if (event != null) {
                    // read event.date
                    eventDateText = event.getDate();
                    // read event.isToday
                    EventDateSelected = event.isToDay();
                    // read event.weekDay
                    eventDay = event.getWeekDay();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(EventDateSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // INVISIBLE rather than GONE keeps the icon's space in the layout on days other than
            // today.
            eventDateVisible = ((EventDateSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // Colours are resolved against the context of the view that will show them.
            eventDateTextColor = ((EventDateSelected) ? (getColorFromResource(title, R.color.white)) : (getColorFromResource(title, R.color.day_view_date_text_color)));
            eventdayColor = ((EventDateSelected) ? (getColorFromResource(subtitle, R.color.day_view_week_highlight_text_color)) : (getColorFromResource(subtitle, R.color.day_view_week_text_color)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, eventDateText);
            this.title.setTextColor(eventDateTextColor);
            // All five writes happen in one pass, so the text and colours are updated together.
            this.icon.setVisibility(eventDateVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, eventDay);
            this.subtitle.setTextColor(eventdayColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
