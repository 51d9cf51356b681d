/*
 * Abstract binding exposing three views, a plain View, a ConstraintLayout and a
 * ShimmerFrameLayout, which a subclass constructor passes in that order.
 */
package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The ConstraintLayout and ShimmerFrameLayout arguments differ in type, but dividerView accepts
   * any View, so its position must be kept.
   */
  public ShimmerBinding(Object _bindingComponent, View _root, View dividerView,
      ConstraintLayout rootLayout, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, 0);
    this.dividerView = dividerView;
    this.rootLayout = rootLayout;
    this.shimmerLayout = shimmerLayout;
  }
}
