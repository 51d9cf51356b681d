/*
 * Holds typed references to the views of the view_rating_item layout and creates bindings for it.
 * inflate inflates R.layout.view_rating_item through ViewDataBinding.inflateInternal with the
 * default binding component. bind wraps a view of that layout that is already inflated. Both cast
 * the result to this type. The constructor only stores the views it is given and passes the
 * component, the root and the local field count on to ViewDataBinding.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** Base class for the data binding of the view_rating_item layout. */
public abstract class ViewRatingItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final Barrier appIconBarrier;

    @NonNull
    public final CardView appIconCard;

    @NonNull
    public final ImageView appIconImgView;

    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
     * references.
     */
    @NonNull
    public final Group binaryChoice1or2;

    /**
     * The binding of the included feedback option layout, not a View; its views are reached
     * through its own fields.
     */
    @NonNull
    public final FeedbackOptionViewBinding includeFeedBackOption;

    @NonNull
    public final ImageView ivDislike;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final AppCompatTextView ratingTitle;

    @NonNull
    public final AppCompatTextView tvDislike;

    @NonNull
    public final AppCompatTextView tvLike;

    public ViewRatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView appIcon, Barrier appIconBarrier, CardView appIconCard, ImageView appIconImgView, Group binaryChoice1or2, FeedbackOptionViewBinding includeFeedBackOption, ImageView ivDislike, ImageView ivLike, AppCompatTextView ratingTitle, AppCompatTextView tvDislike, AppCompatTextView tvLike) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
        this.appIconBarrier = appIconBarrier;
        this.appIconCard = appIconCard;
        this.appIconImgView = appIconImgView;
        this.binaryChoice1or2 = binaryChoice1or2;
        this.includeFeedBackOption = includeFeedBackOption;
        this.ivDislike = ivDislike;
        this.ivLike = ivLike;
        this.ratingTitle = ratingTitle;
        this.tvDislike = tvDislike;
        this.tvLike = tvLike;
    }

    /**
     * Follows LayoutInflater rules: when attachToRoot is true the inflated view is added to root.
     * A null root means the view gets no layout params from a parent.
     */
    @NonNull
    public static ViewRatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ViewRatingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_rating_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewRatingItemBinding bind(@NonNull View view) {
        return (ViewRatingItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_rating_item);
    }
}
