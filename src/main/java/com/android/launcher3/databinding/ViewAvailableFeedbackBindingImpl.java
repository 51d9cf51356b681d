package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of view_available_feedback (root tag "layout/view_available_feedback_0"); the layout binds no variables. */
public final class ViewAvailableFeedbackBindingImpl extends RootOnlyBinding {
    public ViewAvailableFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
