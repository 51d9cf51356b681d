/*
 * Abstract binding for an item layout with a card, an icon, a name text and a check image, plus a
 * bindable isAppSelected observable. Callers obtain it through the static factories, which use the
 * adapter_app_wizard_item layout. They then pass the selection holder to setIsAppSelected, which
 * the subclass implements. getIsAppSelected returns mIsAppSelected, which is null unless assigned.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class AdapterAppWizardItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appCard;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatImageView selectAppCheck;

  /**
   * ObservableBoolean notifies its listeners when its value is set, so one holder object can carry
   * later changes to the selection.
   */
  @Bindable
  protected ObservableBoolean mIsAppSelected;

  public AdapterAppWizardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appCard, AppCompatImageView appIcon, AppCompatTextView appName,
      AppCompatImageView selectAppCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCard = appCard;
    this.appIcon = appIcon;
    this.appName = appName;
    this.selectAppCheck = selectAppCheck;
  }

  /**
   * Null is allowed by the annotation. The concrete binding supplies the body.
   */
  public abstract void setIsAppSelected(@Nullable ObservableBoolean isAppSelected);

  @Nullable
  public final ObservableBoolean getIsAppSelected() {
    return mIsAppSelected;
  }

  @NonNull
  public static AdapterAppWizardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflate: it ends with a null root and attachToRoot false, so the item view is
    // returned unattached. For list items, the three-argument form with a parent and false lets
    // the parent supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAppWizardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterAppWizardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both non-deprecated inflate overloads reach inflateInternal with adapter_app_wizard_item,
    // either here or through the component overload.
    return ViewDataBinding.<AdapterAppWizardItemBinding>inflateInternal(inflater, R.layout.adapter_app_wizard_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterAppWizardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterAppWizardItemBinding>inflateInternal(inflater, R.layout.adapter_app_wizard_item, null, false, component);
  }

  public static AdapterAppWizardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAppWizardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from adapter_app_wizard_item.
    return (AdapterAppWizardItemBinding)bind(component, view, R.layout.adapter_app_wizard_item);
  }
}
