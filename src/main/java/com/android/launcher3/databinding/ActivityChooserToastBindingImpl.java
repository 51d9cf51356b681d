package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of activity_chooser_toast (root tag "layout/activity_chooser_toast_0"); the layout binds no variables. */
public final class ActivityChooserToastBindingImpl extends RootOnlyBinding {
    public ActivityChooserToastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
