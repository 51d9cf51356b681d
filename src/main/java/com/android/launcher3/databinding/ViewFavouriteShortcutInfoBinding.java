/*
 * Gives typed access to the favourite-shortcut info layout: a message text view and a Lottie
 * animation view for the icon. Callers inflate the layout with or without a parent, or bind to a
 * view already inflated from it. Each path asks the data binding runtime, with the default
 * component, to build the implementation for view_favourite_shortcut_info and casts the result to
 * this type.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Base class for the data binding of the view_favourite_shortcut_info layout. */
public abstract class ViewFavouriteShortcutInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView msgTv;

    /**
     * Typed as the Lottie library's animation view, so the layout must declare that view class for
     * this id.
     */
    @NonNull
    public final LottieAnimationView favIconLottie;

    /**
     * The implementation passes the views from slots 1 and 2 in that order, message text first.
     */
    public ViewFavouriteShortcutInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView msgTv, LottieAnimationView favIconLottie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msgTv = msgTv;
        this.favIconLottie = favIconLottie;
    }

    @NonNull
    public static ViewFavouriteShortcutInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout parameters for the
        // root.
        return (ViewFavouriteShortcutInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_favourite_shortcut_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFavouriteShortcutInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout parameters until the caller
        // attaches it.
        return (ViewFavouriteShortcutInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_favourite_shortcut_info, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewFavouriteShortcutInfoBinding bind(@NonNull View view) {
        // Meant for a view from this layout; the cast assumes the runtime hands back this layout's
        // binding for it.
        return (ViewFavouriteShortcutInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_favourite_shortcut_info);
    }
}
