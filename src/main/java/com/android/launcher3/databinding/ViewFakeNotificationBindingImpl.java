package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ads.RootOnlyBinding;

/** Binding of view_fake_notification (root tag "layout/view_fake_notification_0"); the layout binds no variables. */
public final class ViewFakeNotificationBindingImpl extends RootOnlyBinding {
    public ViewFakeNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
