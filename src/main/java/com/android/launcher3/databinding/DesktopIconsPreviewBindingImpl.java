package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of desktop_icons_preview (root tag "layout/desktop_icons_preview_0"); the layout binds no variables. */
public final class DesktopIconsPreviewBindingImpl extends RootOnlyBinding {
    public DesktopIconsPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
