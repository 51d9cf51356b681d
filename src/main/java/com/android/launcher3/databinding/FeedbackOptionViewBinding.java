/*
 * Declares the typed view handles for the feedback_option_view layout and the static entry points
 * that inflate or bind it. Each overload without a component fills in the default component and
 * delegates down the chain, so every inflate call ends in inflateInternal with that layout and
 * every bind call in the base bind. The concrete subclass sets the nine final fields once, in its
 * constructor, from its mapped bindings array.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;

public abstract class FeedbackOptionViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final ConstraintLayout feedbackOptionsView;

  /**
   * A ConstraintLayout Group, which applies visibility and other shared properties to the views it
   * references.
   */
  @NonNull
  public final Group mainContent;

  @NonNull
  public final ImageView originalImage;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvStateConcern;

  @NonNull
  public final AppCompatTextView tvSubmit;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view arguments are
   * stored as given, with no null checks here.
   */
  public FeedbackOptionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etFeedback, RecyclerView feedbackList,
      ConstraintLayout feedbackOptionsView, Group mainContent, ImageView originalImage,
      AppCompatTextView text, AppCompatTextView title, AppCompatTextView tvStateConcern,
      AppCompatTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedback = etFeedback;
    this.feedbackList = feedbackList;
    this.feedbackOptionsView = feedbackOptionsView;
    this.mainContent = mainContent;
    this.originalImage = originalImage;
    this.text = text;
    this.title = title;
    this.tvStateConcern = tvStateConcern;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FeedbackOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on a null parent and attachToRoot false, so no parent layout params are applied and
    // the caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties the returned binding to feedback_option_view; the other inflate overloads
    // end here.
    return ViewDataBinding.<FeedbackOptionViewBinding>inflateInternal(inflater, R.layout.feedback_option_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedbackOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackOptionViewBinding>inflateInternal(inflater, R.layout.feedback_option_view, null, false, component);
  }

  public static FeedbackOptionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackOptionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from feedback_option_view, so that the binding built for that layout id
    // has this type.
    return (FeedbackOptionViewBinding)bind(component, view, R.layout.feedback_option_view);
  }
}
