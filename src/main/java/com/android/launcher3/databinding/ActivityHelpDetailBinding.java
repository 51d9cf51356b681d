/*
 * Gives typed, non-null fields for the back button and the container of activity_help_detail, set
 * once by the subclass through the constructor. The inflate and bind factories pass
 * R.layout.activity_help_detail and the default component to ViewDataBinding and cast the result,
 * so that layout's binding must extend this class.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Base class for the data binding of the activity_help_detail layout. */
public abstract class ActivityHelpDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtnIv;

    @NonNull
    public final LinearLayout container;

    /**
     * The Impl passes 0 as _localFieldCount, because the layout observes no fields.
     */
    public ActivityHelpDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtnIv, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtnIv = backBtnIv;
        this.container = container;
    }

    @NonNull
    public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityHelpDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return (ActivityHelpDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_help_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind wraps a view already inflated from activity_help_detail instead of inflating a new
     * tree.
     */
    public static ActivityHelpDetailBinding bind(@NonNull View view) {
        return (ActivityHelpDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_help_detail);
    }
}
