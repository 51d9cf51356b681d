/*
 * Holds typed references to the ten views of the activity_sidebar_intro layout and provides static
 * factories that produce a binding for it. The inflate overloads all lead to
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads wrap a view that is
 * already inflated, using the base class lookup. Either path returns an instance whose constructor
 * has set every final view field. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.launcher3.R;

public abstract class ActivityFennoVexBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView leftArrow;

  @NonNull
  public final LottieAnimationView notchLootie;

  @NonNull
  public final RelativeLayout rlNotch;

  @NonNull
  public final LinearLayout rlNotchIntroLayout;

  @NonNull
  public final AppCompatTextView rlNotchSubTitle;

  @NonNull
  public final AppCompatTextView rlNotchTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout tvContent;

  /**
   * Subclasses call this after mapping the layout's views. The base class receives the component,
   * the root view and the number of observed local fields. Each view is then stored in a final
   * field, so the references stay fixed for the life of the binding.
   */
  public ActivityFennoVexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, ImageView ivIcon, AppCompatImageView leftArrow,
      LottieAnimationView notchLootie, RelativeLayout rlNotch, LinearLayout rlNotchIntroLayout,
      AppCompatTextView rlNotchSubTitle, AppCompatTextView rlNotchTitle, TextView title,
      ConstraintLayout tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivIcon = ivIcon;
    this.leftArrow = leftArrow;
    this.notchLootie = notchLootie;
    this.rlNotch = rlNotch;
    this.rlNotchIntroLayout = rlNotchIntroLayout;
    this.rlNotchSubTitle = rlNotchSubTitle;
    this.rlNotchTitle = rlNotchTitle;
    this.title = title;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityFennoVexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the component overload passes a null root and false, so no parent
    // layout params are applied and the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFennoVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params. A null root behaves like the parent-less overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFennoVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the twin call below with the same layout id, so the two
    // ids must stay in step.
    return ViewDataBinding.<ActivityFennoVexBinding>inflateInternal(inflater, R.layout.activity_sidebar_intro, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFennoVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFennoVexBinding>inflateInternal(inflater, R.layout.activity_sidebar_intro, null, false, component);
  }

  public static ActivityFennoVexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFennoVexBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup returns a general ViewDataBinding for the view and layout id; the cast
    // assumes the view was inflated from activity_sidebar_intro.
    return (ActivityFennoVexBinding)bind(component, view, R.layout.activity_sidebar_intro);
  }
}
