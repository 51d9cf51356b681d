/*
 * Binds view_feedback_inapp_item's layout, view_inapp_feedback_item, with no view fields, so
 * callers reach its views only through the binding's root. The layout can be inflated with or
 * without a parent, or an inflated view can be wrapped with bind. Each path asks the data binding
 * runtime, with the default component, for the implementation of view_inapp_feedback_item and
 * casts the result to this type.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Base class for the data binding of the view_inapp_feedback_item layout. */
public abstract class ViewInappFeedbackItemBinding extends ViewDataBinding {
    /**
     * Takes no view arguments because the layout exposes no views with ids to the binding.
     */
    public ViewInappFeedbackItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewInappFeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id selects the implementation; attachToRoot controls whether the root is
        // added to the parent.
        return (ViewInappFeedbackItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_inapp_feedback_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewInappFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching the root to the caller.
        return (ViewInappFeedbackItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_inapp_feedback_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewInappFeedbackItemBinding bind(@NonNull View view) {
        // The cast assumes the view came from view_inapp_feedback_item.
        return (ViewInappFeedbackItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_inapp_feedback_item);
    }
}
