/*
 * Holds a footer row's image binding, with the binding's root view serving as the item view.
 */
package app.dayview;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageBinding;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final ImageBinding binding;

    public FooterViewHolder(ImageBinding imageBinding) {
        super(imageBinding.getRoot());
        this.binding = imageBinding;
    }
}
