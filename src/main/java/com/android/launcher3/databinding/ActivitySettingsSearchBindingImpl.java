package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of activity_settings_search (root tag "layout/activity_settings_search_0"); the layout binds no variables. */
public final class ActivitySettingsSearchBindingImpl extends RootOnlyBinding {
    public ActivitySettingsSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
