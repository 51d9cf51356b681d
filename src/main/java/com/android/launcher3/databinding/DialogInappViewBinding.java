/*
 * Gives typed access to the dialog_inapp_view layout: a ConstraintLayout called sheet and four
 * included child bindings for the rating, feedback, play store feedback and thank-you sections. A
 * subclass constructor sets the fields once, and they are final. The static inflate and bind
 * helpers load or attach R.layout.dialog_inapp_view, supplying the default component when none is
 * given.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class DialogInappViewBinding extends ViewDataBinding {
  /**
   * These four are bindings of included layouts rather than views, so their own views and
   * variables are reached through them.
   */
  @NonNull
  public final ViewInappFeedbackItemBinding feedbackLayout;

  @NonNull
  public final ViewFeedbackPlayStoreItemBinding feedbackPlayStoreLayout;

  @NonNull
  public final ViewRatingItemBinding ratingLayout;

  /**
   * sheet is the only plain view exposed.
   */
  @NonNull
  public final ConstraintLayout sheet;

  @NonNull
  public final ViewFeedbackThankYouItemBinding thankyouLayout;

  public DialogInappViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewInappFeedbackItemBinding feedbackLayout,
      ViewFeedbackPlayStoreItemBinding feedbackPlayStoreLayout, ViewRatingItemBinding ratingLayout,
      ConstraintLayout sheet, ViewFeedbackThankYouItemBinding thankyouLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackLayout = feedbackLayout;
    this.feedbackPlayStoreLayout = feedbackPlayStoreLayout;
    this.ratingLayout = ratingLayout;
    this.sheet = sheet;
    this.thankyouLayout = thankyouLayout;
  }

  @NonNull
  public static DialogInappViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInappViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInappViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_inapp_view into the optional parent, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogInappViewBinding>inflateInternal(inflater, R.layout.dialog_inapp_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogInappViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInappViewBinding>inflateInternal(inflater, R.layout.dialog_inapp_view, null, false, component);
  }

  public static DialogInappViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInappViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for dialog_inapp_view from an inflated view and casts it to this class.
    return (DialogInappViewBinding)bind(component, view, R.layout.dialog_inapp_view);
  }
}
