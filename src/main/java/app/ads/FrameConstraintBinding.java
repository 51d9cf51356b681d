/*
 * Holds the banner layout's two views as final fields and declares the five bindable inputs that a
 * subclass fills in and binds. No observable local fields are registered with ViewDataBinding.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ads3.AdBaseDataModel;
import app.ads3.DayUiState;

/**
 * Binding of view_simple_banner_ad: a ConstraintLayout holding the FrameLayout that receives the
 * ad, and the five layout variables passed to AdBannerHelper.bindAdModel.
 */
public abstract class FrameConstraintBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @Bindable
  protected Boolean isAdaptiveAd;

  @Bindable
  protected Boolean isPreLoadingEnabled;

  @Bindable
  protected Boolean isStale;

  @Bindable
  protected AdBaseDataModel adModel;

  @Bindable
  protected DayUiState dayUiState;

  protected FrameConstraintBinding(Object _bindingComponent, View _root, FrameLayout frameLayout,
      ConstraintLayout rootContainer) {
    // Zero local fields means no observable is watched. The views change only when a variable is
    // set and a rebind runs.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.rootContainer = rootContainer;
  }
}
