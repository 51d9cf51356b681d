package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of cell_news_large (root tag "layout/cell_news_large_0"); the layout binds no variables. */
public final class CellNewsLargeBindingImpl extends RootOnlyBinding {
    public CellNewsLargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
