/*
 * Exposes the title, yes and no text views of dialog_standalone_app_layout and three ways to get a
 * binding for it. Both inflate overloads call ViewDataBinding.inflateInternal with the default
 * binding component, and bind wraps an existing view. Each casts its result, so the binding built
 * for this layout must be of this type.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Base class for the data binding of the dialog_standalone_app_layout layout. */
public abstract class DialogStandaloneAppLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView yesBtn;

    @NonNull
    public final TextView noBtn;

    public DialogStandaloneAppLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView yesBtn, TextView noBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.yesBtn = yesBtn;
        this.noBtn = noBtn;
    }

    @NonNull
    public static DialogStandaloneAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogStandaloneAppLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_standalone_app_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogStandaloneAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller receives a detached view and must add it to a
        // container itself.
        return (DialogStandaloneAppLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_standalone_app_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an already inflated dialog_standalone_app_layout; the layout id
     * tells the binder which binding class to build.
     */
    public static DialogStandaloneAppLayoutBinding bind(@NonNull View view) {
        return (DialogStandaloneAppLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_standalone_app_layout);
    }
}
