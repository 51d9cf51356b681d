/*
 * Holds a story row's list binding, with the binding's root view serving as the RecyclerView item
 * view.
 */
package app.dayview;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.EventListBinding;

public final class StoryViewHolder extends RecyclerView.ViewHolder {
    public final EventListBinding binding;

    public StoryViewHolder(EventListBinding eventListBinding) {
        super(eventListBinding.getRoot());
        this.binding = eventListBinding;
    }
}
