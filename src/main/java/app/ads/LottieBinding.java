/*
 * Base binding that holds one LottieAnimationView; the 0 given to ViewDataBinding means it tracks
 * no observable fields.
 */
package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    @NonNull
    public final LottieAnimationView lottieView;

    public LottieBinding(Object obj, View view, LottieAnimationView lottieAnimationView) {
        super(obj, view, 0);
        this.lottieView = lottieAnimationView;
    }
}
