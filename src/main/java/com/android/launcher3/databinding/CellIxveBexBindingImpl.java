package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of cell_popular_word (root tag "layout/cell_popular_word_0"); the layout binds no variables. */
public final class CellIxveBexBindingImpl extends RootOnlyBinding {
    public CellIxveBexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
