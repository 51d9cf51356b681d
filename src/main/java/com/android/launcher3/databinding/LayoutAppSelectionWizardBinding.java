/*
 * Gives typed access to the thirteen views of the layout_app_selection_wizard layout, plus static
 * factories that inflate the layout or wrap a view already inflated from it. The views include a
 * search field with a clear icon, a RecyclerView of installed apps, an empty-state text, a
 * select-all checkbox with its label, a guideline, and confirm and close controls. Each factory
 * without a component argument uses DataBindingUtil's default component and forwards the call. The
 * component overloads pass this layout's resource id to the library's inflateInternal or bind and
 * cast the result to this type.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;

/**
 * Instances come from the static factories below, which return the library's concrete subclass for
 * this layout.
 */
public abstract class LayoutAppSelectionWizardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final AppCompatImageView crossBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivSearchClear;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final RecyclerView rvInstalledApps;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final LinearLayout selectAppsLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvNoApps;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final AppCompatTextView yesBtn;

  @NonNull
  public final View yesBtnBgView;

  /**
   * The thirteen views arrive in alphabetical field order, from cbSelectAll to yesBtnBgView. A
   * subclass must keep that order: most parameters share a type, such as the six AppCompatTextView
   * ones, so a swap would still compile but mix up the views.
   */
  public LayoutAppSelectionWizardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox cbSelectAll, AppCompatImageView crossBtn,
      Guideline guideline, AppCompatImageView ivSearchClear, AppCompatTextView messageTv,
      RecyclerView rvInstalledApps, AppCompatEditText search, LinearLayout selectAppsLayout,
      AppCompatTextView titleTv, AppCompatTextView tvNoApps, AppCompatTextView tvSelectAll,
      AppCompatTextView yesBtn, View yesBtnBgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.crossBtn = crossBtn;
    this.guideline = guideline;
    this.ivSearchClear = ivSearchClear;
    this.messageTv = messageTv;
    this.rvInstalledApps = rvInstalledApps;
    this.search = search;
    this.selectAppsLayout = selectAppsLayout;
    this.titleTv = titleTv;
    this.tvNoApps = tvNoApps;
    this.tvSelectAll = tvSelectAll;
    this.yesBtn = yesBtn;
    this.yesBtnBgView = yesBtnBgView;
  }

  /**
   * Wraps a view already inflated from layout_app_selection_wizard, using the default component.
   */
  public static LayoutAppSelectionWizardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppSelectionWizardBinding bind(@NonNull View view, @Nullable Object component
      ) {
    return (LayoutAppSelectionWizardBinding)bind(component, view, R.layout.layout_app_selection_wizard);
  }

  @NonNull
  public static LayoutAppSelectionWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Supplying a parent gives the inflater layout params to apply, and attachToRoot controls
   * whether the view is added to it.
   */
  @NonNull
  public static LayoutAppSelectionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppSelectionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutAppSelectionWizardBinding)inflateInternal(inflater, R.layout.layout_app_selection_wizard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAppSelectionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view with no parent layout params
    // generated.
    return (LayoutAppSelectionWizardBinding)inflateInternal(inflater, R.layout.layout_app_selection_wizard, null, false, component);
  }
}
