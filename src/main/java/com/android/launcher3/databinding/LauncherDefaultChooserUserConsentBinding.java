/*
 * Holds the set-as-default button and the close image of the launcher_default_chooser_user_consent
 * layout, both assigned once by the constructor. inflate goes through DataBindingUtil, which
 * builds the concrete binding that matches the layout id and root tag. With attachToRoot false,
 * root only lends its layout params.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.android.launcher3.R;

/** The views of R.layout.launcher_default_chooser_user_consent (no variables to bind). */
public abstract class LauncherDefaultChooserUserConsentBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final Button btnSetAsDefault;
  @NonNull
  public final ImageView ivClose;

  protected LauncherDefaultChooserUserConsentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSetAsDefault, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetAsDefault = btnSetAsDefault;
    this.ivClose = ivClose;
  }

  @NonNull
  public static LauncherDefaultChooserUserConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.launcher_default_chooser_user_consent, root, attachToRoot);
  }
}
