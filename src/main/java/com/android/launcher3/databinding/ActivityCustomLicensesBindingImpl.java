package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of activity_custom_licenses (root tag "layout/activity_custom_licenses_0"); the layout binds no variables. */
public final class ActivityCustomLicensesBindingImpl extends RootOnlyBinding {
    public ActivityCustomLicensesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
