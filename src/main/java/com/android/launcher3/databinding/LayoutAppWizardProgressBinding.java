/*
 * Gives typed access to the two views of the app wizard progress layout, a ProgressBar and a
 * TextView, each held in a final field that the implementing subclass sets once. Callers get an
 * instance either by inflating R.layout.layout_app_wizard_progress with inflate or by wrapping an
 * already inflated view with bind. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent() and forwards to the matching deprecated overload, which
 * calls the data binding library.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
* Base class for the data binding of the app wizard progress layout.
*/
public abstract class LayoutAppWizardProgressBinding extends ViewDataBinding {

    // views to be bind
    @NonNull
    public final ProgressBar progressBar;
    
    /**
     * The text found by R.id.progress_text, which the implementation reads from slot 2.
     */
    @NonNull
    public final TextView progressText;

    // Constructor
    public LayoutAppWizardProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView progressText) {
        // The base constructor runs first and stores the component, the root and the count of
        // observed fields, which the implementation passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.progressText = progressText;
    }
    
    // Binding Methods
    @NonNull
    public static LayoutAppWizardProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAppWizardProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root gets no layout parameters from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAppWizardProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the library resolving layout_app_wizard_progress to the
        // implementation class for this layout.
        return (LayoutAppWizardProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_wizard_progress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static LayoutAppWizardProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutAppWizardProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_wizard_progress, null, false, bindingComponent);
    }

    public static LayoutAppWizardProgressBinding bind(@NonNull View view) {
        // Creates no views: it maps the existing hierarchy under view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutAppWizardProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutAppWizardProgressBinding)bind(bindingComponent, view, R.layout.layout_app_wizard_progress);
    }
}
