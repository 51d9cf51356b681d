/*
 * Gives typed access to the two text views of view_feedback_play_store_item: title and
 * tvLeavePlaystoreRating. The layout can be inflated with or without a parent, or an inflated view
 * can be wrapped with bind. All three paths go through the data binding runtime and the default
 * component, which returns the generated implementation, and they cast it to this type.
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

/** Base class for the data binding of the view_feedback_play_store_item layout. */
public abstract class ViewFeedbackPlayStoreItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvLeavePlaystoreRating;

    /**
     * The implementation passes slot 1 as title and slot 2 as tvLeavePlaystoreRating; both
     * parameters are TextView, so a swapped order would not fail at runtime.
     */
    public ViewFeedbackPlayStoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView tvLeavePlaystoreRating) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.tvLeavePlaystoreRating = tvLeavePlaystoreRating;
    }

    @NonNull
    public static ViewFeedbackPlayStoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id fixes which implementation the runtime builds; attachToRoot decides
        // whether the root joins the parent.
        return (ViewFeedbackPlayStoreItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_feedback_play_store_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFeedbackPlayStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, leaving attachment to the caller.
        return (ViewFeedbackPlayStoreItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_feedback_play_store_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewFeedbackPlayStoreItemBinding bind(@NonNull View view) {
        // The cast holds only when the view was inflated from view_feedback_play_store_item.
        return (ViewFeedbackPlayStoreItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_feedback_play_store_item);
    }
}
