/*
 * Abstract binding exposing nine views of an inflated layout: a Lottie animation view, a
 * LinearLayout, a DotsIndicator, a ViewPager2 and five AppCompatTextViews. The subclass supplies
 * them by constructor position. inflate builds an OnBoardingBindingImpl over fragment_get_started
 * and returns it as this type.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class OnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView smallSubText;

  @NonNull
  public final AppCompatTextView buttonText;

  /**
   * The five AppCompatTextView parameters sit in a row, so their order, not their names, decides
   * which view lands in titleText, subtitleText, actionText, smallSubText and buttonText.
   */
  public OnBoardingBinding(Object _bindingComponent, View _root, LottieAnimationView animationView,
      LinearLayout bottomLayout, DotsIndicator dotsIndicator, ViewPager2 pager,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText,
      AppCompatTextView smallSubText, AppCompatTextView buttonText) {
    // Zero observed fields means the binding watches none of these views for changes.
    super(_bindingComponent, _root, 0);
    this.animationView = animationView;
    this.bottomLayout = bottomLayout;
    this.dotsIndicator = dotsIndicator;
    this.pager = pager;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.smallSubText = smallSubText;
    this.buttonText = buttonText;
  }

  /** Inflates R.layout.fragment_get_started without a parent and binds its views. */
  @NonNull
  public static OnBoardingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return new OnBoardingBindingImpl(null, inflater.inflate(com.android.launcher3.R.layout.fragment_get_started, null, false));
  }
}
