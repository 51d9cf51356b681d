/*
 * Base binding that exposes a single AppCompatImageView; its inflate helper builds the concrete
 * BannerImageBinding for the onboarding carousel layout.
 */
package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    @NonNull
    public final AppCompatImageView imageView;

    public ImageBinding(Object obj, View view, AppCompatImageView appCompatImageView) {
        // 0 is the count of observable fields, so no field change can trigger a rebind.
        super(obj, view, 0);
        this.imageView = appCompatImageView;
    }

    /** Inflates R.layout.layout_fragment_onboarding_carousal without a parent and binds its views. */
    @NonNull
    public static ImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The root comes back detached, so the caller must add it to a parent.
        return new BannerImageBinding(null, inflater.inflate(com.android.launcher3.R.layout.layout_fragment_onboarding_carousal, null, false));
    }
}
