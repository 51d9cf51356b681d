/*
 * Exposes the btnClose view of the thank-you feedback layout, which is a TextView rather than a
 * Button. It builds the binding by inflating view_feedback_thank_you_item, with or without a
 * parent, or by wrapping a view already inflated from it. Each path relies on the data binding
 * runtime and the default component to build the implementation, then casts it to this type.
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

/** Base class for the data binding of the view_feedback_thank_you_item layout. */
public abstract class ViewFeedbackThankYouItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    /**
     * Filled once; the implementation supplies the view it mapped into slot 1.
     */
    public ViewFeedbackThankYouItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
    }

    @NonNull
    public static ViewFeedbackThankYouItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The runtime creates the binding while inflating, so its field is ready as soon as this
        // returns.
        return (ViewFeedbackThankYouItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_feedback_thank_you_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFeedbackThankYouItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller must add the root to a parent.
        return (ViewFeedbackThankYouItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_feedback_thank_you_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewFeedbackThankYouItemBinding bind(@NonNull View view) {
        // Valid only for a view inflated from view_feedback_thank_you_item.
        return (ViewFeedbackThankYouItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_feedback_thank_you_item);
    }
}
