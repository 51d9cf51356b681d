package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of view_infeed_ad_new (root tag "layout/view_infeed_ad_new_0"); the layout binds no variables. */
public final class ViewInfeedAdNewBinding extends RootOnlyBinding {
    public ViewInfeedAdNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
