/*
 * Exposes the views of the activity_search_variant layout plus four nested bindings for the
 * hotwords, recent, suggestions and apps sections. Static inflate and bind factories route to
 * ViewDataBinding.inflateInternal or the base bind lookup with that layout id. Each resulting
 * binding has all final fields set by the constructor. Because the sections are bindings rather
 * than views, callers reach their inner views through layoutApps, layoutHotwords, layoutRecent and
 * layoutSuggestions, and each section tracks its own pending bindings.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class ActivitySearchVariantBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivSearchClear;

  @NonNull
  public final AppCompatImageView ivSearchMic;

  @NonNull
  public final AppCompatImageView ivSearchStart;

  /**
   * Included sections are held as their own binding objects. The subclass registers them with this
   * binding so that lifecycle and rebind calls reach them.
   */
  @NonNull
  public final LayoutSearchVariantAppsBinding layoutApps;

  @NonNull
  public final LayoutSearchVariantHotwordsBinding layoutHotwords;

  @NonNull
  public final LayoutSearchVariantRecentBinding layoutRecent;

  @NonNull
  public final LayoutSearchVariantSuggestionsBinding layoutSuggestions;

  @NonNull
  public final FrameLayout searchLayout;

  /**
   * localFieldCount sizes the base class's table of observed fields. Each argument is stored once
   * and never reassigned.
   */
  public ActivitySearchVariantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, AppCompatEditText etSearch, AppCompatImageView ivSearchClear,
      AppCompatImageView ivSearchMic, AppCompatImageView ivSearchStart,
      LayoutSearchVariantAppsBinding layoutApps, LayoutSearchVariantHotwordsBinding layoutHotwords,
      LayoutSearchVariantRecentBinding layoutRecent,
      LayoutSearchVariantSuggestionsBinding layoutSuggestions, FrameLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.etSearch = etSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchMic = ivSearchMic;
    this.ivSearchStart = ivSearchStart;
    this.layoutApps = layoutApps;
    this.layoutHotwords = layoutHotwords;
    this.layoutRecent = layoutRecent;
    this.layoutSuggestions = layoutSuggestions;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static ActivitySearchVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent and attachToRoot false, so the root
    // view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call, which inflates activity_search_variant and builds the
    // binding for that layout id.
    return ViewDataBinding.<ActivitySearchVariantBinding>inflateInternal(inflater, R.layout.activity_search_variant, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchVariantBinding>inflateInternal(inflater, R.layout.activity_search_variant, null, false, component);
  }

  public static ActivitySearchVariantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchVariantBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base lookup result, so the view must have been inflated from
    // activity_search_variant to yield this type.
    return (ActivitySearchVariantBinding)bind(component, view, R.layout.activity_search_variant);
  }
}
