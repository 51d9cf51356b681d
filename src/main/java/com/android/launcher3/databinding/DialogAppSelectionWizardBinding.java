/*
 * Exposes the app selection wizard dialog as four included sub-layout bindings: an initial prompt,
 * the selection screen, a post-selection prompt and a close prompt. A subclass constructor hands
 * in these child bindings once. The static inflate and bind helpers create or attach the binding
 * for R.layout.dialog_app_selection_wizard, using the default component when none is given.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class DialogAppSelectionWizardBinding extends ViewDataBinding {
  /**
   * Each field is the binding object of an included layout, not a plain view, so callers reach
   * that layout's views and variables through it.
   */
  @NonNull
  public final LayoutAppWizardClosePromptBinding closePromptLayout;

  @NonNull
  public final LayoutAppSelectionInitialPromptBinding initialPromptLayout;

  @NonNull
  public final LayoutPostAppSelectionPromptBinding postSelectionPromptLayout;

  @NonNull
  public final LayoutAppSelectionWizardBinding selectionWizardLayout;

  public DialogAppSelectionWizardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAppWizardClosePromptBinding closePromptLayout,
      LayoutAppSelectionInitialPromptBinding initialPromptLayout,
      LayoutPostAppSelectionPromptBinding postSelectionPromptLayout,
      LayoutAppSelectionWizardBinding selectionWizardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePromptLayout = closePromptLayout;
    this.initialPromptLayout = initialPromptLayout;
    this.postSelectionPromptLayout = postSelectionPromptLayout;
    this.selectionWizardLayout = selectionWizardLayout;
  }

  @NonNull
  public static DialogAppSelectionWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAppSelectionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppSelectionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into the optional parent, attaching only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<DialogAppSelectionWizardBinding>inflateInternal(inflater, R.layout.dialog_app_selection_wizard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAppSelectionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAppSelectionWizardBinding>inflateInternal(inflater, R.layout.dialog_app_selection_wizard, null, false, component);
  }

  public static DialogAppSelectionWizardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppSelectionWizardBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout from an already inflated view and casts it to this class.
    return (DialogAppSelectionWizardBinding)bind(component, view, R.layout.dialog_app_selection_wizard);
  }
}
