/*
 * Declares the two view handles of the item_help_support_list layout, a text view and an image
 * view, and the static ways to inflate or bind that layout. The overloads without a component pass
 * the default component on. Every inflate call therefore ends in inflateInternal, and every bind
 * call in the base bind, with that layout id.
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

public abstract class ItemHelpSupportListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivChevron;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Both views are stored as given; the subclass passes slot 2 as ivChevron and slot 1 as tvTitle.
   */
  public ItemHelpSupportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivChevron, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChevron = ivChevron;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHelpSupportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHelpSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id links the result to item_help_support_list; the other inflate overloads end
    // here.
    return ViewDataBinding.<ItemHelpSupportListBinding>inflateInternal(inflater, R.layout.item_help_support_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHelpSupportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHelpSupportListBinding>inflateInternal(inflater, R.layout.item_help_support_list, null, false, component);
  }

  public static ItemHelpSupportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpSupportListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from item_help_support_list, so that the binding made for it has this
    // type.
    return (ItemHelpSupportListBinding)bind(component, view, R.layout.item_help_support_list);
  }
}
