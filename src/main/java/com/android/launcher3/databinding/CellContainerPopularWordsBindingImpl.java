package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of cell_container_popular_words (root tag "layout/cell_container_popular_words_0"); the layout binds no variables. */
public final class CellContainerPopularWordsBindingImpl extends RootOnlyBinding {
    public CellContainerPopularWordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
