package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of view_help_section_card (root tag "layout/view_help_section_card_0"); the layout binds no variables. */
public final class ViewHelpSectionCardBindingImpl extends RootOnlyBinding {
    public ViewHelpSectionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
