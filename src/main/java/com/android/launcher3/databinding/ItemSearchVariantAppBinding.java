/*
 * Gives typed access to the icon and title views of the item_search_variant_app layout, plus
 * static factories that inflate that layout or wrap a view already inflated from it. Each factory
 * that takes no component argument fetches DataBindingUtil's default component and forwards to the
 * overload that takes one. That overload calls the library's inflateInternal or bind with this
 * layout's resource id and casts the result to this type. Callers then reach the views through the
 * final fields.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class ItemSearchVariantAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A subclass locates the views and passes them in. This constructor only stores them, and the
   * base class keeps the root and the local field count.
   */
  public ItemSearchVariantAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * Wraps a view that was already inflated from item_search_variant_app, using the default
   * component.
   */
  public static ItemSearchVariantAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchVariantAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchVariantAppBinding)bind(component, view, R.layout.item_search_variant_app);
  }

  @NonNull
  public static ItemSearchVariantAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent lets the inflater build layout params for it, and attachToRoot decides
   * whether the new view is added to that parent.
   */
  @NonNull
  public static ItemSearchVariantAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchVariantAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSearchVariantAppBinding)inflateInternal(inflater, R.layout.item_search_variant_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchVariantAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached and no parent layout
    // params are generated for it.
    return (ItemSearchVariantAppBinding)inflateInternal(inflater, R.layout.item_search_variant_app, null, false, component);
  }
}
