/*
 * Declares the typed handles for the fragment_in_app_review_reprompt layout and the static
 * factories that inflate or bind it. The overloads without a component supply the default one and
 * forward the call. As a result, every inflate call ends in inflateInternal with that layout and
 * every bind call in the base bind with the same id. The seven final view fields are set once by
 * the subclass constructor from its mapped array; the root ConstraintLayout has no field here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class FragmentInAppReviewRepromptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  /**
   * A ConstraintLayout Barrier, a helper positioned at the edge of the views it references; it
   * draws nothing itself.
   */
  @NonNull
  public final Barrier appIconBarrier;

  @NonNull
  public final CardView appIconCard;

  @NonNull
  public final ImageView appIconImgView;

  @NonNull
  public final AppCompatTextView ratingButton;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Fields are stored in parameter order. The subclass passes array slots in a different order to
   * fit this list, so the two lists must change together.
   */
  public FragmentInAppReviewRepromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appIcon, Barrier appIconBarrier, CardView appIconCard,
      ImageView appIconImgView, AppCompatTextView ratingButton, AppCompatTextView subTitle,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appIconBarrier = appIconBarrier;
    this.appIconCard = appIconCard;
    this.appIconImgView = appIconImgView;
    this.ratingButton = ratingButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static FragmentInAppReviewRepromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInAppReviewRepromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInAppReviewRepromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads end here; the layout id decides which binding comes back, cast
    // to this type.
    return ViewDataBinding.<FragmentInAppReviewRepromptBinding>inflateInternal(inflater, R.layout.fragment_in_app_review_reprompt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInAppReviewRepromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInAppReviewRepromptBinding>inflateInternal(inflater, R.layout.fragment_in_app_review_reprompt, null, false, component);
  }

  public static FragmentInAppReviewRepromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInAppReviewRepromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should come from fragment_in_app_review_reprompt, so that the binding built for
    // that id matches this type.
    return (FragmentInAppReviewRepromptBinding)bind(component, view, R.layout.fragment_in_app_review_reprompt);
  }
}
