/*
 * Exposes the hotwords title and the rvHotWords list of layout_search_variant_hotwords, and three
 * ways to obtain a binding. Both inflate overloads call ViewDataBinding.inflateInternal with the
 * default binding component, and bind wraps a view that is already inflated. Each result is cast,
 * so the binding built for this layout must be a subclass of this type.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Base class for the data binding of the layout_search_variant_hotwords layout. */
public abstract class LayoutSearchVariantHotwordsBinding extends ViewDataBinding {
    @NonNull
    public final TextView hotwordsTitle;

    @NonNull
    public final RecyclerView rvHotWords;

    public LayoutSearchVariantHotwordsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView hotwordsTitle, RecyclerView rvHotWords) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotwordsTitle = hotwordsTitle;
        this.rvHotWords = rvHotWords;
    }

    @NonNull
    public static LayoutSearchVariantHotwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (LayoutSearchVariantHotwordsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_variant_hotwords, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchVariantHotwordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller adds the root to a container itself.
        return (LayoutSearchVariantHotwordsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_variant_hotwords, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSearchVariantHotwordsBinding bind(@NonNull View view) {
        // The view must be the root of this layout; the layout id selects which binding class the
        // binder creates.
        return (LayoutSearchVariantHotwordsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_search_variant_hotwords);
    }
}
