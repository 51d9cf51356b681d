/*
 * Exposes no views beyond the root: the only member is a constructor that hands both arguments to
 * RootOnlyBinding.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of app_categorization_enable_toggle (root tag "layout/app_categorization_enable_toggle_0"); the layout binds no variables. */
public final class AppCategorizationEnableToggleBindingImpl extends RootOnlyBinding {
    public AppCategorizationEnableToggleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
