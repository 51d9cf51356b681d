package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of activity_standalone_app (root tag "layout/activity_standalone_app_0"); the layout binds no variables. */
public final class ActivityStandaloneAppBindingImpl extends RootOnlyBinding {
    public ActivityStandaloneAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
