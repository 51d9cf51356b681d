/*
 * Holds typed references to the onboarding screen's views. These are a pager with a dots
 * indicator, a fragment container, a title and subtitle block, a get-started button and its
 * container, and an animation view. Privacy-policy, terms and fallback texts and a constraint
 * group for the bottom description complete the set. No data is bound; the class only gives typed
 * access to these views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class OnboardingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final LottieAnimationView backgroundLottie;

  @NonNull
  public final AppCompatTextView button;

  /**
   * The container that holds the get-started button, kept apart from the button text view.
   */
  @NonNull
  public final LinearLayout getStartedContainer;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A constraint-layout Group: visibility set on it applies to each view it references.
   */
  @NonNull
  public final Group bottomDescGroup;

  @NonNull
  public final ViewPager2 onboardingPager;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView fallbackNoText;

  @NonNull
  public final AppCompatTextView privacyPolicyText;

  @NonNull
  public final AppCompatTextView termsText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Thirteen views arrive in the order of the fields; the concrete binding takes them from its
   * slot array.
   */
  public OnboardingBinding(Object _bindingComponent, View _root,
      LottieAnimationView backgroundLottie, AppCompatTextView button, LinearLayout getStartedContainer,
      LinearLayout descriptionLayout, DotsIndicator dotsIndicator, FrameLayout fragmentContainer,
      Group bottomDescGroup, ViewPager2 onboardingPager, AppCompatTextView subTitle,
      AppCompatTextView title, AppCompatTextView fallbackNoText, AppCompatTextView privacyPolicyText,
      AppCompatTextView termsText) {
    // Zero observable fields are reserved, since nothing on this screen is data-bound.
    super(_bindingComponent, _root, 0);
    this.backgroundLottie = backgroundLottie;
    this.button = button;
    this.getStartedContainer = getStartedContainer;
    this.descriptionLayout = descriptionLayout;
    this.dotsIndicator = dotsIndicator;
    this.fragmentContainer = fragmentContainer;
    this.bottomDescGroup = bottomDescGroup;
    this.onboardingPager = onboardingPager;
    this.subTitle = subTitle;
    this.title = title;
    this.fallbackNoText = fallbackNoText;
    this.privacyPolicyText = privacyPolicyText;
    this.termsText = termsText;
  }
}
