package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of preference_switch_widget (root tag "layout/preference_switch_widget_0"); the layout binds no variables. */
public final class PreferenceSwitchWidgetBindingImpl extends RootOnlyBinding {
    public PreferenceSwitchWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
