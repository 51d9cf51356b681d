/*
 * Holds an event row's binding and uses its root view as the RecyclerView item view, so the two
 * stay paired.
 */
package app.dayview;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.EventItemBinding;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    public final EventItemBinding binding;

    public EventViewHolder(EventItemBinding eventItemBinding) {
        super(eventItemBinding.getRoot());
        this.binding = eventItemBinding;
    }
}
