/*
 * Displays one event. setItem stores the state and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings, run after a rebind request, copies and clears the flags under the lock. It then
 * reads name, duration and isActive from the item and writes text and colours to the views. An
 * active event gets the highlight divider and event card colours, and an inactive one gets the
 * inactive pair.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.android.launcher3.R;

import calendar.model.DayViewEventUIState;

public final class EventItemBindingImpl extends EventItemBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public EventItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given; the four slots are filled from the views' binding tags, which the
        // constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private EventItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 is the card root, 1 the divider, 2 the time and 3 the title.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.title.setTag(null);
        // The card root has no base-class field, so this class keeps its own reference in order to
        // colour its background.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.divider.setTag(null);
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
        // Only variable id 7, the id that setItem notifies, is accepted; any other id returns
        // false and is ignored.
        if (7 == variableId) {
            setItem((DayViewEventUIState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable DayViewEventUIState Item) {
        this.item = Item;
        synchronized(this) {
            // OR-ing keeps a pending full invalidation (0x2) instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that the item changed before the rebind is scheduled.
        notifyPropertyChanged(7);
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
            // Copying and zeroing under the lock means a setItem during the view writes marks a
            // new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        calendar.model.DayViewEventUIState item = this.item;
        int dividerColor = 0;
            java.lang.String duration = null;
        int cardView0 = 0;
        boolean itemIsActive = false;
        java.lang.String name = null;

        // Either a new item or a full invalidation triggers a recompute; after only invalidateAll,
        // 0x2 & 0x3 = 2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the texts stay null and isActive stays false, so the row takes
                // the inactive colours.
                if (item != null) {
                    // read item.duration
                    duration = item.getDuration();
                    // read item.isActive
                    itemIsActive = item.isActive();
                    // read item.name
                    name = item.getName();
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsActive) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // Each colour resource is resolved against the context of the view that will show it.
            dividerColor = ((itemIsActive) ? (getColorFromResource(divider, R.color.current_date_bg)) : (getColorFromResource(divider, R.color.event_inactive)));
            cardView0 = ((itemIsActive) ? (getColorFromResource(mboundView0, R.color.calendar_event_bg)) : (getColorFromResource(mboundView0, R.color.event_inactive_bg)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, name);
            this.mboundView0.setCardBackgroundColor(cardView0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, duration);
            // The divider colour is applied as a background drawable, not as a tint.
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(dividerColor));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
