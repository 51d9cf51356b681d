/*
 * Abstract binding exposing five views of an inflated layout, each supplied by a subclass
 * constructor in a fixed argument order. The static inflate builds the concrete BannerBindingImpl
 * and returns it as this type.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Subclasses pass views by position, so swapping two AppCompatTextView arguments still compiles
   * but binds the wrong view to each field.
   */
  public ContainerBinding(Object _bindingComponent, View _root, LinearLayout container,
      AppCompatImageView imageView, AppCompatTextView subtitleText, AppCompatTextView titleText,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  /** Inflates R.layout.fragment_ask_set_default without a parent and binds its views. */
  @NonNull
  public static ContainerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached root whose layout params come from no
    // parent.
    return new BannerBindingImpl(null, inflater.inflate(com.android.launcher3.R.layout.fragment_ask_set_default, null, false));
  }
}
