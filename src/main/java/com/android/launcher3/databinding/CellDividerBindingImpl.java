package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of cell_divider (root tag "layout/cell_divider_0"); the layout binds no variables. */
public final class CellDividerBindingImpl extends RootOnlyBinding {
    public CellDividerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
