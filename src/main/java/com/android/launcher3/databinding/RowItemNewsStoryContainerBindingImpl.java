package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of row_item_news_story_container (root tag "layout/row_item_news_story_container_0"); the layout binds no variables. */
public final class RowItemNewsStoryContainerBindingImpl extends RootOnlyBinding {
    public RowItemNewsStoryContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
