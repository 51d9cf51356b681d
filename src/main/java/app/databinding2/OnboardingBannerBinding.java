/*
 * Abstract binding that exposes the banner ImageView; FragmentOnboardingBannerBinding supplies it
 * from its mapped slot 1.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_onboarding_banner: one banner image. */
public abstract class OnboardingBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;

    public OnboardingBannerBinding(Object _bindingComponent, View _root, ImageView bannerImage) {
        // Zero local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.bannerImage = bannerImage;
    }
}
