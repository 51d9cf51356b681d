/*
 * Base for bindings with a root LinearLayout and a RecyclerView. Subclasses such as
 * HourlyForecastBinding pass both already-mapped views, and final fields keep them for callers.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearRecyclerBindingBase extends ViewDataBinding {
    public static final int BINDING_VERSION = 0;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final LinearLayout rootLayout;

    public LinearRecyclerBindingBase(Object _bindingComponent, View _root, LinearLayout rootLayout, RecyclerView recyclerList) {
        // Zero local fields means nothing is observed.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.recyclerList = recyclerList;
    }
}
