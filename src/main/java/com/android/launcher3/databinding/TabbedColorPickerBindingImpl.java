package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of tabbed_color_picker (root tag "layout/tabbed_color_picker_0"); the layout binds no variables. */
public final class TabbedColorPickerBindingImpl extends RootOnlyBinding {
    public TabbedColorPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
