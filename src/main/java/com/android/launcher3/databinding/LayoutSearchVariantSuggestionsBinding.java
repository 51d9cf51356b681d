/*
 * Gives typed access to the recycler of the search-suggestions layout. Callers can inflate the
 * layout with or without a parent, or wrap a view that is already inflated. All three paths ask
 * the data binding runtime, with the default component, to build the implementation for
 * layout_search_variant_suggestions, and they cast the result to this abstract type.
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

/** Base class for the data binding of the layout_search_variant_suggestions layout. */
public abstract class LayoutSearchVariantSuggestionsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSearchSuggestions;

    /**
     * Stores the recycler once; the implementation passes the view it found in slot 1 of its
     * mapped array.
     */
    public LayoutSearchVariantSuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSearchSuggestions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSearchSuggestions = rvSearchSuggestions;
    }

    @NonNull
    public static LayoutSearchVariantSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to the given parent; the binding
        // still refers to the layout's own root.
        return (LayoutSearchVariantSuggestionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_variant_suggestions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchVariantSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout parameters from the parent are not applied and the
        // caller attaches the root later.
        return (LayoutSearchVariantSuggestionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_variant_suggestions, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSearchVariantSuggestionsBinding bind(@NonNull View view) {
        // Works only on a view from this layout; the cast relies on the runtime returning this
        // layout's binding for it.
        return (LayoutSearchVariantSuggestionsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_search_variant_suggestions);
    }
}
