/*
 * Abstract binding exposing five views of an inflated layout, assigned in constructor order by its
 * subclass. inflate returns a FeatureBindingImpl typed as this class.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FeatureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final LinearLayout featureList;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * container and featureList share the LinearLayout type, so only their argument order decides
   * which view each field receives.
   */
  public FeatureBinding(Object _bindingComponent, View _root, LinearLayout container,
      AppCompatTextView textView, LinearLayout featureList, AppCompatImageView imageView,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.textView = textView;
    this.featureList = featureList;
    this.imageView = imageView;
    this.actionText = actionText;
  }

  /** Inflates R.layout.fragment_fallback without a parent and binds its views. */
  @NonNull
  public static FeatureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // The returned root has no parent until the caller attaches it to a hierarchy.
    return new FeatureBindingImpl(null, inflater.inflate(com.android.launcher3.R.layout.fragment_fallback, null, false));
  }
}
