/*
 * Gives typed access to the two views of the progress dialog layout: a ProgressBar named loader
 * and a TextView for the loading message. The implementing subclass sets each in a final field
 * once. The inflate overloads create the views from R.layout.layout_dialog_progress, and bind
 * wraps a view already inflated from it. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that call the data
 * binding library.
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
* Base class for the data binding of the progress dialog layout.
*/
public abstract class LayoutDialogProgressBinding extends ViewDataBinding {

    // views to be bind
    @NonNull
    public final ProgressBar loader;
    
    /**
     * The text found by R.id.tv_loading_msg, which the implementation reads from slot 2.
     */
    @NonNull
    public final TextView tvLoadingMsg;

    // Constructor
    public LayoutDialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loader, TextView tvLoadingMsg) {
        // The base constructor runs first and stores the component, the root and the
        // observed-field count, which is passed as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
        this.tvLoadingMsg = tvLoadingMsg;
    }
    
    // Binding Methods
    @NonNull
    public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root gets no layout parameters from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the library resolving layout_dialog_progress to the implementation
        // class for this layout.
        return (LayoutDialogProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog_progress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutDialogProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_dialog_progress, null, false, bindingComponent);
    }

    public static LayoutDialogProgressBinding bind(@NonNull View view) {
        // Creates no views: it maps the existing hierarchy under view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutDialogProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutDialogProgressBinding)bind(bindingComponent, view, R.layout.layout_dialog_progress);
    }
}
