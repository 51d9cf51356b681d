/*
 * Gives typed access to the six views of the layout_app_selection_initial_prompt layout: a prompt
 * card, a mini preview image, title and message text, and two text-view buttons. It also provides
 * static factories that inflate the layout or wrap an already inflated view. Each factory without
 * a component argument fetches DataBindingUtil's default component and forwards the call. The
 * component overloads call the library's inflateInternal or bind with this layout's resource id
 * and cast the result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class LayoutAppSelectionInitialPromptBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addNowBtn;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final ImageView miniPreviewImgView;

  @NonNull
  public final AppCompatTextView notNowBtn;

  @NonNull
  public final CardView promptCard;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Parameters arrive in the order addNowBtn, messageTv, miniPreviewImgView, notNowBtn,
   * promptCard, titleTv. A subclass must match that order, because several parameters share the
   * AppCompatTextView type and a swap would still compile.
   */
  public LayoutAppSelectionInitialPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addNowBtn, AppCompatTextView messageTv,
      ImageView miniPreviewImgView, AppCompatTextView notNowBtn, CardView promptCard,
      AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNowBtn = addNowBtn;
    this.messageTv = messageTv;
    this.miniPreviewImgView = miniPreviewImgView;
    this.notNowBtn = notNowBtn;
    this.promptCard = promptCard;
    this.titleTv = titleTv;
  }

  /**
   * Wraps a view already inflated from layout_app_selection_initial_prompt, using the default
   * component.
   */
  public static LayoutAppSelectionInitialPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppSelectionInitialPromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutAppSelectionInitialPromptBinding)bind(component, view, R.layout.layout_app_selection_initial_prompt);
  }

  @NonNull
  public static LayoutAppSelectionInitialPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null parent lets the inflater create layout params, and attachToRoot decides whether the
   * view is added to that parent.
   */
  @NonNull
  public static LayoutAppSelectionInitialPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppSelectionInitialPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutAppSelectionInitialPromptBinding)inflateInternal(inflater, R.layout.layout_app_selection_initial_prompt, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAppSelectionInitialPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view with no parent layout params
    // generated.
    return (LayoutAppSelectionInitialPromptBinding)inflateInternal(inflater, R.layout.layout_app_selection_initial_prompt, null, false, component);
  }
}
