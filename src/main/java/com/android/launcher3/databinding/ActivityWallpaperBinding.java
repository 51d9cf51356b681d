package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/** The views of R.layout.activity_wallpaper, the daily-wallpaper screen; no variables. */
public class ActivityWallpaperBinding extends ViewDataBinding {
  public final View animatingView;

  public ActivityWallpaperBinding(@Nullable DataBindingComponent component, View root) {
    super(component, root, 0);
    animatingView = root.findViewById(R.id.animating_view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
