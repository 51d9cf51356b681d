package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** The views of R.layout.launcher_default_chooser_user_consent (no variables to bind). */
public class LauncherDefaultChooserUserConsentBinding extends ViewDataBinding {
  @NonNull public final Button btnSetAsDefault;
  @NonNull public final ImageView ivClose;

  private LauncherDefaultChooserUserConsentBinding(View root) {
    super(null, root, 0);
    this.btnSetAsDefault = root.findViewById(R.id.btn_set_as_default);
    this.ivClose = root.findViewById(R.id.iv_close);
  }

  @NonNull
  public static LauncherDefaultChooserUserConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return new LauncherDefaultChooserUserConsentBinding(
        inflater.inflate(R.layout.launcher_default_chooser_user_consent, root, attachToRoot));
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
  @Override protected void executeBindings() { }
  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
}
