package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of fragment_app_categorization (root tag "layout/fragment_app_categorization_0"); the layout binds no variables. */
public final class FragmentAppCategorizationBindingImpl extends RootOnlyBinding {
    public FragmentAppCategorizationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
