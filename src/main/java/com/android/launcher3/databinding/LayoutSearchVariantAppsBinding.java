/*
 * Gives typed access to the single RecyclerView of the search variant apps layout, held in a final
 * field that a subclass sets once through the constructor. Callers get an instance by inflating
 * R.layout.layout_search_variant_apps with one of the inflate overloads, or by wrapping an already
 * inflated view with bind. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call the
 * data binding library.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;

/**
* Base class for the data binding of the search variant apps layout.
*/
public abstract class LayoutSearchVariantAppsBinding extends ViewDataBinding {

    // views to be bind
    @NonNull
    public final RecyclerView rvSearchApps;

    // Constructor
    public LayoutSearchVariantAppsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSearchApps) {
        // The base constructor runs first and stores the component, the root and the count of
        // observed fields before the list view is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSearchApps = rvSearchApps;
    }
    
    // Binding Methods
    @NonNull
    public static LayoutSearchVariantAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSearchVariantAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root gets no layout parameters from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSearchVariantAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the library resolving layout_search_variant_apps to a binding class
        // of this type.
        return (LayoutSearchVariantAppsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_variant_apps, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static LayoutSearchVariantAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutSearchVariantAppsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_variant_apps, null, false, bindingComponent);
    }

    public static LayoutSearchVariantAppsBinding bind(@NonNull View view) {
        // Creates no views: it maps the existing hierarchy under view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutSearchVariantAppsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutSearchVariantAppsBinding)bind(bindingComponent, view, R.layout.layout_search_variant_apps);
    }
}
