/*
 * Keeps the banner cell's FrameLayout as a final field for callers that place the ad in it. Zero
 * tells ViewDataBinding there are no observable fields to watch.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of cell_banner_ad: its root FrameLayout receives the ad.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected FrameLayoutBinding(Object _bindingComponent, View _root, FrameLayout frameLayout) {
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
  }
}
