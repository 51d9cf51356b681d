/*
 * Gives typed, non-null fields for the three id'd views of the activity_help layout, set once by
 * the subclass through the constructor. The static inflate and bind methods all go through
 * ViewDataBinding with R.layout.activity_help and the default DataBindingUtil component, then cast
 * the result to this type, so the layout's binding must be a subclass of it.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Base class for the data binding of the activity_help layout. */
public abstract class ActivityHelpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtnIv;

    @NonNull
    public final TextView btnContactUs;

    @NonNull
    public final RecyclerView rvHelpSupportList;

    /**
     * _localFieldCount is the number of observable fields the binding tracks;
     * ActivityHelpBindingImpl passes 0.
     */
    public ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtnIv, TextView btnContactUs, RecyclerView rvHelpSupportList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtnIv = backBtnIv;
        this.btnContactUs = btnContactUs;
        this.rvHelpSupportList = rvHelpSupportList;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated tree comes back unattached for the
        // caller to add.
        return (ActivityHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_help, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHelpBinding bind(@NonNull View view) {
        return (ActivityHelpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_help);
    }
}
