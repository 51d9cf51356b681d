package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of custom_grid_view (root tag "layout/custom_grid_view_0"); the layout binds no variables. */
public final class CustomGridViewBindingImpl extends RootOnlyBinding {
    public CustomGridViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
