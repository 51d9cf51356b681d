/*
 * Holds a header row's text binding, with the binding's root view serving as the RecyclerView item
 * view.
 */
package app.dayview;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TextItemBinding;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextItemBinding binding;

    public HeaderViewHolder(TextItemBinding textItemBinding) {
        super(textItemBinding.getRoot());
        this.binding = textItemBinding;
    }
}
