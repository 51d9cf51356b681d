/*
 * Exposes the recycler of the recent-searches layout as a field. It gives three ways to get the
 * binding: inflate with a parent, inflate without one, or bind to a view that is already inflated.
 * Each path goes through the data binding runtime with the default component, which builds the
 * matching implementation and casts it back to this type.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Base class for the data binding of the layout_search_variant_recent layout. */
public abstract class LayoutSearchVariantRecentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvRecentSearches;

    /**
     * The local field count is the number of observable fields the runtime tracks for this
     * binding; the implementation passes 0.
     */
    public LayoutSearchVariantRecentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRecentSearches) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRecentSearches = rvRecentSearches;
    }

    @NonNull
    public static LayoutSearchVariantRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutSearchVariantRecentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_variant_recent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchVariantRecentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false, so the caller
        // must add the returned root to a hierarchy itself.
        return (LayoutSearchVariantRecentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_variant_recent, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSearchVariantRecentBinding bind(@NonNull View view) {
        // The view must have been inflated from layout_search_variant_recent; the cast assumes the
        // binding the runtime returns for it is of this type.
        return (LayoutSearchVariantRecentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_search_variant_recent);
    }
}
