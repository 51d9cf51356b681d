/*
 * Gives typed access to the divider, the start and end icons, the inner ConstraintLayout and the
 * title of the item_search_variant_word layout. It also provides static factories that inflate
 * that layout or wrap a view already inflated from it. Each overload without a component argument
 * supplies DataBindingUtil's default component and forwards the call. The component overloads pass
 * this layout's resource id to the library's inflateInternal or bind and cast the result to this
 * type.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class ItemSearchVariantWordBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The views arrive in the order divider, iconEnd, iconStart, layout, title, so a subclass must
   * hand over its array slots in exactly that order.
   */
  public ItemSearchVariantWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView iconEnd, AppCompatImageView iconStart,
      ConstraintLayout layout, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.layout = layout;
    this.title = title;
  }

  /**
   * Wraps a view already inflated from item_search_variant_word, using the default component.
   */
  public static ItemSearchVariantWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchVariantWordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchVariantWordBinding)bind(component, view, R.layout.item_search_variant_word);
  }

  @NonNull
  public static ItemSearchVariantWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null parent gives the inflater layout params to apply, and attachToRoot controls whether
   * the new view is added to that parent.
   */
  @NonNull
  public static ItemSearchVariantWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchVariantWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSearchVariantWordBinding)inflateInternal(inflater, R.layout.item_search_variant_word, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchVariantWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view with no parent layout params.
    return (ItemSearchVariantWordBinding)inflateInternal(inflater, R.layout.item_search_variant_word, null, false, component);
  }
}
