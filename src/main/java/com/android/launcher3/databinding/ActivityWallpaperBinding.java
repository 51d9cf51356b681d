/*
 * Stores a single reference, animatingView, which ActivityWallpaperBindingImpl fills from slot 1
 * of its mapped array, slot 0 being the root.
 */
package com.android.launcher3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The views of R.layout.activity_wallpaper, the daily-wallpaper screen; no variables. */
public abstract class ActivityWallpaperBinding extends app.ads.NoVariableBinding {
  @NonNull
  public final View animatingView;

  protected ActivityWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount, View animatingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingView = animatingView;
  }
}
