package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of app_categorization_type_item (root tag "layout/app_categorization_type_item_0"); the layout binds no variables. */
public final class AppCategorizationTypeItemBindingImpl extends RootOnlyBinding {
    public AppCategorizationTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
