/*
 * Declares typed fields for the five views of the cell_search_result layout and static helpers
 * that create or attach a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.cell_search_result. Both bind overloads attach to an existing view, and the default
 * component is supplied when the caller gives none. A subclass constructor passes the views in
 * once, and the fields are final.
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

public abstract class CellSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatTextView tvSuggestion;

  @NonNull
  public final View view;

  /**
   * The local field count goes straight to ViewDataBinding and sets how many observables the
   * subclass can register.
   */
  public CellSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatImageView iconStart, ConstraintLayout searchLayout,
      AppCompatTextView tvSuggestion, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconStart = iconStart;
    this.searchLayout = searchLayout;
    this.tvSuggestion = tvSuggestion;
    this.view = view;
  }

  @NonNull
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellSearchResultBinding>inflateInternal(inflater, R.layout.cell_search_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to a container itself.
    return ViewDataBinding.<CellSearchResultBinding>inflateInternal(inflater, R.layout.cell_search_result, null, false, component);
  }

  public static CellSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout from the given view and casts it to this class.
    return (CellSearchResultBinding)bind(component, view, R.layout.cell_search_result);
  }
}
