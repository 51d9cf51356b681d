package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of view_my_feed (root tag "layout/view_my_feed_0"); the layout binds no variables. */
public final class ViewMyFeedBinding extends RootOnlyBinding {
    public ViewMyFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
