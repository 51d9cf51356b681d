package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of settings_category_v2 (root tag "layout/settings_category_v2_0"); the layout binds no variables. */
public final class SettingsCategoryV2BindingImpl extends RootOnlyBinding {
    public SettingsCategoryV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
